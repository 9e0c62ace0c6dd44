package h.h.b.d.a;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' AdSize (the SDK is not served): a width and height in dp.
 */
public class f_2 {

    /** The standard 320x50 banner. */
    public static final f_2 k = new f_2(320, 50);

    public final int width;
    public final int height;

    private f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The adaptive banner size for the given width in dp. */
    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp, 50);
    }
}
