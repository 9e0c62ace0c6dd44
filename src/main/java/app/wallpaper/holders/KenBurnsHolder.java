/*
 * Caches one row's views: a KenBurnsView, which slowly pans and zooms its image, plus a name label
 * and a counter label, all looked up once per holder.
 */
package app.wallpaper.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.prisanex.dogwallpaper.R;

public class KenBurnsHolder extends RecyclerView.ViewHolder {
    public KenBurnsView imageView;
    public TextView nameView,counterView;

    public KenBurnsHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imgSubCategoryItem);
        nameView = itemView.findViewById(R.id.txtSubCategoryName);
        counterView = itemView.findViewById(R.id.txtImageCounter);
    }
}
