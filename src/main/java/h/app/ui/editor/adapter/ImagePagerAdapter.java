/*
 * PagerAdapter over a list of file paths. Each page is an ImageView created on demand, added to
 * the container and returned as the page's key. destroyItem removes it again when the pager drops
 * that page.
 */
package h.app.ui.editor.adapter;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * One page per image file, showing the file fitted to the page.
 */
public class ImagePagerAdapter extends PagerAdapter {

  public final ArrayList<String> imagePaths;

  public ImagePagerAdapter(ArrayList<String> imagePaths) {
    this.imagePaths = imagePaths;
  }

  @Override
  public int getCount() {
    return imagePaths.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the view itself, so the page key and the view are the same object.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ImageView imageView = new ImageView(container.getContext());
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    // The file is decoded at full size each time its page is built, and a path that cannot be
    // decoded gives an empty page.
    imageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
    container.addView(imageView);
    return imageView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
