/*
 * Runs the launch screen: it animates the logo and nine line views, fetches this package's ad
 * configuration when online, and then routes to MainActivity or to an update prompt. The Retrofit
 * instance is built lazily into the static RetrofitHolder.retrofit and reused after that, and the
 * config response goes to AdsCallback. Routing happens in bottomAnimation's end listener, which
 * compares the configured app version with the installed versionCode, so its outcome depends on
 * what Constant.adsConfig holds when that animation ends.
 */
package com.prisanex.dogwallpaper;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import app.ui.AdsCallback;
import h.m.a.editor.BaseActivity;
import h.m.a.network.RetrofitHolder;
import h.m.a.network.WallpaperApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Splash extends BaseActivity {

    /**
     * One topAnimation instance is set on all nine line views, so they move in step.
     */
    public Animation topAnimation, bottomAnimation;
    public ImageView logoImage;
    public TextView sloganText;
    public Animation middleAnimation;
    public View firstLine, secondLine, thirdLine,
            fourthLine, fifthLine, sixthLine, seventhLine, eighthLine, ninthLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_screen_activity);

        //Animations
        topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        middleAnimation = AnimationUtils.loadAnimation(this, R.anim.middle_animation);

        //Hooks
        firstLine = findViewById(R.id.first_line);
        // The view ids follow a first_two to first_nine pattern, and each maps in order onto the
        // second to ninth line fields.
        secondLine = findViewById(R.id.first_two);
        thirdLine = findViewById(R.id.first_three);
        fourthLine = findViewById(R.id.first_four);
        fifthLine = findViewById(R.id.first_five);
        sixthLine = findViewById(R.id.first_six);
        seventhLine = findViewById(R.id.first_seven);
        eighthLine = findViewById(R.id.first_eight);
        ninthLine = findViewById(R.id.first_nine);

        sloganText = (TextView) findViewById(R.id.txtSlogan);
        logoImage = (ImageView) findViewById(R.id.imgLogo);

        //Set Animations
        firstLine.setAnimation(topAnimation);
        secondLine.setAnimation(topAnimation);
        thirdLine.setAnimation(topAnimation);
        fourthLine.setAnimation(topAnimation);
        fifthLine.setAnimation(topAnimation);
        sixthLine.setAnimation(topAnimation);
        seventhLine.setAnimation(topAnimation);
        eighthLine.setAnimation(topAnimation);
        ninthLine.setAnimation(topAnimation);
        logoImage.setAnimation(middleAnimation);

        if(Constant.isNetworkAvailable(Splash.this)) {
            // Built only on first use. Later launches reuse the static instance with the same base
            // URL and Gson converter.
            if(RetrofitHolder.retrofit == null) {
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(Constant.baseAdsUrl());
                Gson gson = new Gson();
                builder.addConverterFactory(GsonConverterFactory.create(gson));
                RetrofitHolder.retrofit = builder.build();
            }

            WallpaperApi wallpaperApi = RetrofitHolder.retrofit.create(WallpaperApi.class);
            // The package name selects which ad configuration the server returns.
            wallpaperApi.getAds(getPackageName()).enqueue(new AdsCallback(Splash.this));
        } else {
            // Offline, the dialog is shown and bottomAnimation is attached to the slogan, so its
            // end listener still routes onward with whatever adsConfig holds.
            showMessageDialog("No Network", "Please connect to internet");
            sloganText.setAnimation(bottomAnimation);
        }

        // The listener is registered after the animation is attached in the offline branch. This
        // still takes effect because a view animation starts on a later drawing pass, not at
        // setAnimation.
        bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                int currVerCode = 0;
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    currVerCode = pInfo.versionCode;
                    // With no config or a disabled one, the version check is skipped and
                    // MainActivity opens.
                    if(Constant.adsConfig != null && Constant.adsConfig.isStatus()) {
                        // An app_version of 0 means no minimum. For example, a config of 12 with
                        // installed 10 shows the update dialog, while a config of 10 with
                        // installed 10 goes on to MainActivity.
                        if(Constant.adsConfig.getDataModel().getApp_version() != 0){
                            if(Constant.adsConfig.getDataModel().getApp_version() > currVerCode) {
                                // The splash is not finished here, so it stays under the dialog
                                // until a button is chosen.
                                showUpdateDialog();
                            } else {
                                Intent intent = new Intent(Splash.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Intent intent = new Intent(Splash.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        Intent intent = new Intent(Splash.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package lookup fails, the version check cannot run, so the app
                    // proceeds to MainActivity.
                    e.printStackTrace();
                    Intent intent = new Intent(Splash.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so one of its two buttons must be
     * used. Update opens the store listing without finishing the splash, while Cancel dismisses
     * the dialog and finishes it, leaving MainActivity unopened.
     */
    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Splash.this);
        builder.setTitle("Update App");
        builder.setMessage("To enjoy new features of app. You need to update app please kindly update your app!");
        builder.setCancelable(false);
        DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // The store page URL is built from this app's own package id, so it follows the
                // installed build.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        };
        builder.setPositiveButton("Update", updateListener);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        };
        builder.setNegativeButton("Cancel", cancelListener);

        builder.show();
    }
}
