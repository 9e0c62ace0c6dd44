package h.h.b.d.a;

/**
 * Stand-in for Google Mobile Ads' AdListener (the SDK is not served): every callback does nothing
 * until overridden.
 */
public class c {

    /** The ad was closed. */
    public void p() {
    }

    /** The ad failed to load. */
    public void u(m_2 error) {
    }

    /** The ad loaded. */
    public void C() {
    }
}
