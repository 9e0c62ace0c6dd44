package h.k;

import android.content.Context;

/**
 * Stand-in for OneSignal's entry point (the SDK is not served): no push service is behind it, so
 * starting it does nothing.
 */
public class p2 {

    /** Sets the context the SDK works in. */
    public static void x(Context context) {
    }

    /** Starts the SDK for the given app id. */
    public static void K(String appId) {
    }
}
