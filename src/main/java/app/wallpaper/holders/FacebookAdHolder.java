/*
 * Caches the views of one Facebook Audience Network native-ad row so an adapter can fill them
 * without repeated lookups.
 */
package app.wallpaper.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.prisanex.dogwallpaper.R;

public class FacebookAdHolder extends RecyclerView.ViewHolder {
    public View rootView;
    /**
     * Both use the Audience Network MediaView type; one is looked up as the icon view and one as
     * the main media view.
     */
    public MediaView adIconView,mediaView;
    public TextView titleView,bodyView,sponsoredLabel;//title,desc,Sponsored
    public Button ctaButton;
    public LinearLayout adChoicesContainer;
    public FacebookAdHolder(View itemView) {
        super(itemView);
        // rootView is the same object as itemView.
        this.rootView = itemView;
        adIconView =itemView.findViewById(R.id.adIconViewMediaView);
        titleView= itemView.findViewById(R.id.tvAdTitle);
        bodyView= itemView.findViewById(R.id.tvAdBody);
        ctaButton= itemView.findViewById(R.id.btnCTA);
        adChoicesContainer= itemView.findViewById(R.id.adChoicesContainer);
        mediaView= itemView.findViewById(R.id.mediaView);
        sponsoredLabel= itemView.findViewById(R.id.sponsored_label);
    }
}
