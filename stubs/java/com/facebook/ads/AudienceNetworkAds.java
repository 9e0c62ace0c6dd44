package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's AudienceNetworkAds (the SDK is not served): there is nothing to
 * initialise.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
