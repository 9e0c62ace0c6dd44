package h.m.a.network;

import com.prisanex.dogwallpaper.Constant;

import h.h.e.i_2;

import q.b0;

public class ApiClient {
    public static b0 retrofit;

    /**
     * Built on first use and cached in the static field, so later calls reuse it and read the base
     * URL only once.
     */
    public static b0 getRetrofit() {
        if (retrofit == null) {
            b0.b builder = new b0.b();
            builder.b(Constant.baseWallpaperUrl());
            i_2 gson = new i_2();
            builder.a(new q.g0.a.a(gson));
            retrofit = builder.d();
        }
        return retrofit;
    }
}
