package h.e.a;

/**
 * Stand-in for the colour picker's renderer factory (the library is not served).
 */
public class f_2 {

    /** The renderer for the given wheel type. */
    public static h.e.a.i.c f(c.b type) {
        return new h.e.a.i.c(type == c.b.FLOWER);
    }
}
