/*
 * Static factory helpers that each build one Android platform object: ad selection configuration
 * builders, ad selection requests, or media routing builders. Each helper passes its arguments
 * unchanged to the platform constructor. No state is shared between the helpers, so they can be
 * called in any order, and every call returns a new instance.
 */
package androidx.preference;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.AdSelectionFromOutcomesConfig;
import android.adservices.adselection.GetAdSelectionDataRequest;
import android.adservices.adselection.PersistAdSelectionResultRequest;
import android.adservices.adselection.ReportEventRequest;
import android.adservices.adselection.ReportImpressionRequest;
import android.media.MediaRoute2Info;
import android.media.RoutingSessionInfo;

public final /* synthetic */ class PreferenceCategory$$ExternalSyntheticApiModelOutline0 {
    /**
     * The body is empty, so calling this has no effect.
     */
    public static void m_6() {
    }

    public static void m$1() {
    }

    public static AdSelectionConfig.Builder m() {
        return new AdSelectionConfig.Builder();
    }

    public static AdSelectionFromOutcomesConfig.Builder m_3() {
        return new AdSelectionFromOutcomesConfig.Builder();
    }

    public static GetAdSelectionDataRequest.Builder m_4() {
        return new GetAdSelectionDataRequest.Builder();
    }

    public static PersistAdSelectionResultRequest.Builder m_5() {
        return new PersistAdSelectionResultRequest.Builder();
    }

    /**
     * Arguments reach the ReportEventRequest.Builder constructor in the same order, and the caller
     * still calls build on the result.
     */
    public static ReportEventRequest.Builder m(long adSelectionId, String eventKey, String eventData, int reportingDestinations) {
        return new ReportEventRequest.Builder(adSelectionId, eventKey, eventData, reportingDestinations);
    }

    /**
     * Unlike the neighbouring factories, this returns a finished request rather than a builder.
     */
    public static ReportImpressionRequest m(long adSelectionId, AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }

    /**
     * If both arguments are Strings, overload resolution picks the more specific m(String, String)
     * below, which returns a RoutingSessionInfo builder instead.
     */
    public static MediaRoute2Info.Builder m(String routeId, CharSequence name) {
        return new MediaRoute2Info.Builder(routeId, name);
    }

    /**
     * Starts the builder from an existing session's values rather than from an identifier pair.
     */
    public static RoutingSessionInfo.Builder m(RoutingSessionInfo sessionInfo) {
        return new RoutingSessionInfo.Builder(sessionInfo);
    }

    public static RoutingSessionInfo.Builder m(String sessionId, String clientPackageName) {
        return new RoutingSessionInfo.Builder(sessionId, clientPackageName);
    }
}
