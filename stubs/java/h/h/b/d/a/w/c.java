package h.h.b.d.a.w;

/**
 * Stand-in for Google Mobile Ads' initialisation-complete listener (the SDK is not served).
 */
public interface c {

    void a(b status);
}
