/*
 * Callback that receives the resolved advertising ID after the background lookup finishes.
 */
package com.nortaro.ontv.ima.AdvertasingId;

public interface IAdvertasingId {
    void onSuccess(String advertasingId);
}
