/* native-lib: the two server addresses of com.prisanex.dogwallpaper.Constant.
 * Both are build settings (-DWALLPAPER_URL, -DADS_URL; Maven properties wallpaper.url, ads.url). */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_prisanex_dogwallpaper_Constant_baseWallpaperUrl(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, WALLPAPER_URL);
}

JNIEXPORT jstring JNICALL
Java_com_prisanex_dogwallpaper_Constant_baseAdsUrl(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, ADS_URL);
}
