package h.d.b.d;

import android.content.Context;

import h.h.b.d.a.w.b;
import h.h.b.d.a.w.c;

/**
 * Stand-in for Google Mobile Ads' SDK entry point (the SDK is not served): initialising does
 * nothing but report its status to the listener.
 */
public class h_2 {

    public static void G(Context context, c listener) {
        listener.a(new b());
    }
}
