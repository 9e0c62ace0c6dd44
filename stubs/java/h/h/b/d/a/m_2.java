package h.h.b.d.a;

/**
 * Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served).
 */
public class m_2 {

    public final int code;
    public final String message;

    public m_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
