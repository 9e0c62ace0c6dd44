/*
 * Holds one grid cell's thumbnail ImageView, looked up once when the holder is created so each
 * rebind only sets the image.
 */
package app.wallpaper.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.dogwallpaper.R;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView thumbView;

    public ImageHolder(final View itemView) {
        super(itemView);
        thumbView = itemView.findViewById(R.id.imgImageDisplayThumb);
    }
}
