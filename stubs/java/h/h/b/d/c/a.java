package h.h.b.d.c;

import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' client logger (the SDK is not served).
 */
public class a {

    public static void R1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
