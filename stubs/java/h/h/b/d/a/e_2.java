package h.h.b.d.a;

/**
 * Stand-in for Google Mobile Ads' AdRequest (the SDK is not served): a request with no targeting.
 */
public class e_2 {

    public e_2(a builder) {
    }

    /** The AdRequest builder. */
    public static class a {
    }
}
