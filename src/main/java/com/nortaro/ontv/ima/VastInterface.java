package com.nortaro.ontv.ima;

import com.nortaro.ontv.ima.vast.VastView;
import com.google.ads.interactivemedia.v3.api.AdsManager;

/**
 * Callbacks for a VAST load result: success passes view, ads manager and block id; error passes
 * the id only.
 */
public interface VastInterface {
    void vastLoadedSuccess(VastView vastView, AdsManager adsManager, String vastBlockId);
    void vastLoadedError(String vastBlockId);
}
