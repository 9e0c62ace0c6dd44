/*
 * Prepares one row for a Google Mobile Ads unified native ad. It finds the UnifiedNativeAdView and
 * registers each asset view with it once, so later binds only need to set the ad.
 */
package app.wallpaper.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prisanex.dogwallpaper.R;

public class NativeAdHolder extends RecyclerView.ViewHolder {
    public UnifiedNativeAdView adView;

    public NativeAdHolder(View itemView) {
        super(itemView);
        adView = itemView.findViewById(R.id.ad_view);

        // The asset views are looked up inside adView, so they must be its descendants in the
        // layout; a missing ID gives null for that asset.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }
}
