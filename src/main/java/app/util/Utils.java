package app.util;

import com.prisanex.dogwallpaper.models.AdsModelMain;

public class Utils {

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Whether the config's add_status names this ad network ("admob" or "facebook").
     */
    public static boolean isAdType(AdsModelMain adsConfig, String adType) {
        return adsConfig.getDataModel().getAdd_status().equals(adType);
    }
}
