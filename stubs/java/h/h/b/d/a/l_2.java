package h.h.b.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served): never fills. Each load
 * reports a no-fill failure to the listener on the main thread; nothing is ever shown.
 */
public class l_2 {

    /** The SDK's error code for a request that got no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private c listener;

    public l_2(Context context) {
    }

    /** Is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows: there is never an ad to show. */
    public void f() {
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
    }

    /** Loads. */
    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.u(new m_2(ERROR_CODE_NO_FILL, "No fill"));
                }
            }
        });
    }

    /** Sets the ad listener. */
    public void c(c listener) {
        this.listener = listener;
    }
}
