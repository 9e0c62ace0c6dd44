package h.h.b.d.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner AdView (the SDK is not served): a load never fills, so
 * the view stays empty and takes no room.
 */
public class h_2 extends View {

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads: nothing ever fills. */
    public void b(e_2 request) {
    }

    /** Destroys. */
    public void a() {
    }

    /** Pauses. */
    public void c() {
    }

    /** Resumes. */
    public void d() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
