/*
 * Lazily builds one Retrofit client pointed at the wallpaper base URL with Gson conversion, and
 * returns that same instance on every later call.
 */
package h.m.a.network;

import com.prisanex.dogwallpaper.Constant;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL is read only when the client is first built; later changes to it are
            // not picked up.
            builder.baseUrl(Constant.baseWallpaperUrl());
            Gson gson = new Gson();
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofit = builder.build();
        }
        return retrofit;
    }
}
