package com.facebook.ads;

/**
 * Stand-in for Audience Network's Ad (the SDK is not served).
 */
public interface Ad {

    void destroy();
}
