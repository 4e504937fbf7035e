/*
 * Content provider for the no-banner case: a stateless singleton with no ad view, whose data and
 * meta are the promises held by the NoBannerMeta singleton.
 */
package ru.valvoro.ctc_android_adsdk.adcontentproviders;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Deferred;

import ru.valvoro.interfaces.AdContentProvider;
import ru.valvoro.interfaces.adstate.AdMeta;
import ru.valvoro.interfaces.adstate.NoBannerMeta;

public final class NoBannerContentProvider implements AdContentProvider<Object> {
    public static final NoBannerContentProvider INSTANCE = new NoBannerContentProvider();

    @Override
    public Void adView() {
        return null;
    }

    @Override
    public Object getData(Continuation<? super Deferred<?>> continuation) {
        return NoBannerMeta.INSTANCE.getDataPromise();
    }

    @Override
    public Object getMeta(Continuation<? super Deferred<? extends AdMeta>> continuation) {
        return NoBannerMeta.INSTANCE.getMetaPromise();
    }
}
