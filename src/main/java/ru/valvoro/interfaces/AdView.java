/*
 * Contract for an ad player: prepare with content and settings, a suspending play, and release,
 * with listeners attached through a multicast delegate.
 */
package ru.valvoro.interfaces;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.valvoro.core.MulticastDelegate;
import ru.valvoro.ctc_android_adsdk.adSettings.AdSettings;
import ru.valvoro.ctc_android_adsdk.view.AdViewListener;

public interface AdView {
    MulticastDelegate<AdViewListener> getMulticast();

    void prepare(Object obj, AdSettings adSettings);

    void release();

    /**
     * Suspend function in Java form, returning either Unit or the coroutine-suspended marker.
     */
    Object play(Continuation<? super Unit> continuation);
}
