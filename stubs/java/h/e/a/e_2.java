package h.e.a;

/**
 * Stand-in for the colour picker's OnColorChangedListener (the library is not served).
 */
public interface e_2 {

    void a(int color);
}
