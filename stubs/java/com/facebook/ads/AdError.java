package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdError (the SDK is not served).
 */
public class AdError {

    /** The request got no ad. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int code;
    public final String message;

    private AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
