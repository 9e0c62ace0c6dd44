/*
 * Retrofit callback for the ads-configuration request made from the splash screen. A response
 * stores its body in Constant.adsConfig, and a failure prints the error. Either way, the slogan
 * text then gets the splash screen's bottom animation, so the splash carries on whether or not the
 * request worked.
 */
package app.ui;

import app.util.Utils;
import com.prisanex.dogwallpaper.Constant;
import com.prisanex.dogwallpaper.Splash;
import com.prisanex.dogwallpaper.models.AdsModelMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsCallback implements Callback<AdsModelMain> {
    public final Splash splash;

    public AdsCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(Call<AdsModelMain> call, Response<AdsModelMain> response) {
        // Retrofit's body() is null for a non-2xx response, so this can leave Constant.adsConfig
        // null.
        Constant.adsConfig = response.body();
        splash.sloganText.setAnimation(splash.bottomAnimation);
    }

    @Override
    public void onFailure(Call<AdsModelMain> call, Throwable throwable) {
        System.out.print(Utils.newStringBuilder("err_msg").append(throwable.getMessage()).toString());
        splash.sloganText.setAnimation(splash.bottomAnimation);
    }
}
