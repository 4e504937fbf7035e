// Stand-in for the Google consent library (com.google.android.ads.consent:consent-library), not served.
package com.google.ads.consent;

/**
 * Told the outcome of a consent information update.
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
