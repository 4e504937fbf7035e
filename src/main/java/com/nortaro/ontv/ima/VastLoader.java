/*
 * Loads one VAST ad at a time through the IMA SDK and reports the outcome to a VastInterface, with
 * its own timer as a fallback. loadAd resets the state, builds a fresh ads loader bound to
 * vastView's container, and calls requestAds, which starts the SDK request and a delayed timeout
 * runnable. The timeout_is_allow flag is shared by the timer and both callbacks; whichever clears
 * it first decides the outcome. Callbacks that arrive while no interface is set are dropped.
 */
package com.nortaro.ontv.ima;

import android.content.Context;
import android.os.Handler;

import com.nortaro.ontv.ima.vast.VastView;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

public class VastLoader implements AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener {
    public VastView vastView;
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;

    public Context context;
    public VastInterface vastInterface;

    public ImaSdkFactory mSdkFactory;
    public AdsLoader mAdsLoader;
    /**
     * Milliseconds, used both as the SDK's VAST load timeout and as the fallback timer's delay, so
     * both expire 10000 ms after requestAds.
     */
    public int timeout_range = 10000;

    /**
     * True only while a load is pending. loadAd sets it, and the first callback or timer to act
     * clears it.
     */
    public boolean timeout_is_allow;
    public String vast_block_id = "";

    public VastLoader(Context context){
        this.context = context;
        vastView = new VastView(context);
        initializationHandler();
    }

    public final void initializationHandler(){
        // The no-argument Handler binds to the Looper of the constructing thread, so the loader
        // must be created on a thread that has a Looper.
        timeoutHandler = new Handler();
        timeoutRunnable = () -> {
            if(timeout_is_allow && vastInterface != null) {
                vastInterface.vastLoadedError(vast_block_id);
                timeout_is_allow = false;
            }
        };
    }

    public void loadAd(String vastUrl, String vast_block_id) {
        // Cancels the previous load's timer so it cannot report an error against the new block id.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        this.vast_block_id = vast_block_id;
        this.timeout_is_allow = true;
        mSdkFactory = ImaSdkFactory.getInstance();

        ImaSdkSettings mSdkSettings = mSdkFactory.createImaSdkSettings();
        mSdkSettings.setLanguage("ru");

        AdDisplayContainer adDisplayContainer = mSdkFactory.createAdDisplayContainer();
        adDisplayContainer.setAdContainer(vastView.getView());

        // Detaching from the previous loader keeps its late callbacks from reaching this object
        // during the new load.
        if (mAdsLoader != null) {
            mAdsLoader.removeAdsLoadedListener(this);
            mAdsLoader.removeAdErrorListener(this);
        }
        mAdsLoader = mSdkFactory.createAdsLoader(context, mSdkSettings, adDisplayContainer);
        mAdsLoader.addAdsLoadedListener(this);
        mAdsLoader.addAdErrorListener(this);

        requestAds(vastUrl);
    }

    public final void requestAds(String vastUrl) {
        AdsRequest request = mSdkFactory.createAdsRequest();
        request.setAdTagUrl(vastUrl);
        request.setVastLoadTimeout(timeout_range);
        // A fixed progress of 0 with a duration of 120 tells the SDK that content is at its start.
        request.setContentProgressProvider(() -> new VideoProgressUpdate(0, 120));
        mAdsLoader.requestAds(request);
        // Posted after the request; if nothing clears the flag within timeout_range, the runnable
        // reports vastLoadedError once.
        timeoutHandler.postDelayed(timeoutRunnable, timeout_range);
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Clearing the flag makes the still-posted timer and any later ad error do nothing. The
        // timer is not removed, only made harmless.
        this.timeout_is_allow = false;
        AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
        // A null manager is only logged to analytics, with the block id as the error type. The
        // interface hears nothing, and the flag is already cleared, so the timer will not report
        // either.
        if (adsManager != null) {
            if(vastInterface != null) {
                vastInterface.vastLoadedSuccess(vastView, adsManager, vast_block_id);
            }
        }
        else AdvertasingStatisticsReporter.sendLoadError(vast_block_id,"Ads manager is NULL");
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // Ignored once the timer or a successful load has cleared the flag.
        if(timeout_is_allow) {
            this.timeout_is_allow = false;
            if (vastInterface != null) {
                vastInterface.vastLoadedError(vast_block_id);
            }
        }
    }

    public void setVastInterface(VastInterface vastInterface){
        this.vastInterface = vastInterface;
    }
}
