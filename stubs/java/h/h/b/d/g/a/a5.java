package h.h.b.d.g.a;

import android.os.RemoteException;

import h.h.b.d.a.u.k_2;

/**
 * Stand-in for Google Mobile Ads' RewardedAd implementation (the SDK is not served): holds the
 * remote ad that destroying releases.
 */
public class a5 extends k_2 {

    public b a_4;

    /** The remote rewarded ad. */
    public interface b {
        void destroy() throws RemoteException;
    }
}
