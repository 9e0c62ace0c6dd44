package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' initialisation status (the SDK is not served): it carries no
 * adapter states, as no ad network is behind it.
 */
public class InitializationStatus {
}
