/*
 * Settings handed to an ad view when it is prepared: two flags, a supplier of the inline
 * container, and a replaceable hook that receives a Boolean callback.
 */
package ru.valvoro.ctc_android_adsdk.adSettings;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface AdSettings {
    boolean getForceHttps();

    boolean isTvPlayer();

    /**
     * A supplier rather than a ViewGroup, so the container is obtained only when the function is
     * invoked.
     */
    Function0<ViewGroup> getInlineView();

    Function1<Function1<? super Boolean, Unit>, Unit> getAdShowConfirmation();

    void setAdShowConfirmation(Function1<? super Function1<? super Boolean, Unit>, Unit> callback);
}
