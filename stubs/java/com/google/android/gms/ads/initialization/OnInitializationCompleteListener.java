package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' initialisation-complete listener (the SDK is not served).
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
