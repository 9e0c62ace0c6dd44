package com.onesignal;

import android.content.Context;

/**
 * Stand-in for OneSignal's entry point (the SDK is not served): no push service is behind it, so
 * starting it does nothing.
 */
public class OneSignal {

    /** Sets the context the SDK works in. */
    public static void initWithContext(Context context) {
    }

    /** Starts the SDK for the given app id. */
    public static void setAppId(String appId) {
    }
}
