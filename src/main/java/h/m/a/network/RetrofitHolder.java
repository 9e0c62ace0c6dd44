package h.m.a.network;

import q.b0;

/**
 * This field is separate from ApiClient.retrofit and nothing here sets it, so it stays null until
 * assigned.
 */
public class RetrofitHolder {
    public static b0 retrofit;
}
