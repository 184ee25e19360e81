/*
 * Receives each ad load outcome, success or failure, as an AdResult.
 */
package com.velrodor.common.ad;

public interface AdCallback {

    void onAdLoaded(AdResult adResult);
}
