/*
 * Public static slot for a Retrofit instance; it starts as null.
 */
package h.m.a.network;

import retrofit2.Retrofit;

public class RetrofitHolder {
    public static Retrofit retrofit;
}
