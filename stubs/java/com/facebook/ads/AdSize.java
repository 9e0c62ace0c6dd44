package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdSize (the SDK is not served): a banner height in dp.
 */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
