/*
 * RecyclerView adapter that shows each ImageModel's thumbnail in an image_list_item cell through
 * Glide and attaches an ImageClickListener carrying the cell's position. The caller's list is held
 * by reference, so getItemCount and binding follow whatever list the field points to.
 */
package app.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.holders.ImageHolder;
import com.bumptech.glide.Glide;
import com.prisanex.dogwallpaper.R;
import com.prisanex.dogwallpaper.models.ImageModel;

import java.io.File;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {

    public AppCompatActivity context;
    public List<ImageModel> images;

    public ImageListAdapter(AppCompatActivity context, List<ImageModel> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_list_item, parent, false);

        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        ImageModel model = images.get(position);
        Uri imageUrl;
        if (model.getThumb().contains("http")) {
            imageUrl = Uri.parse(model.getThumb());
        } else {
            imageUrl = Uri.fromFile(new File(model.getThumb()));
        }

        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .placeholder(R.drawable.place_holder)
                .into(imageHolder.thumbView);
        // A new listener is set on each bind, so a recycled cell always reports the position it
        // was last bound to.
        imageHolder.itemView.setOnClickListener(new ImageClickListener(ImageListAdapter.this, position));
    }
}
