/*
 * Adapter that shows each entry of COLORS as a filled circle in a RecyclerView. The host sets
 * listener before the user taps, and a tap passes that circle's colour int to onColorPick. The
 * list never changes, so a list position is always an index into COLORS.
 */
package app.wallpaper.dog.editor.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.dogwallpaper.R;

/**
 * A fixed row of colours, each a filled circle; a tap reports the colour to the listener.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {

  public interface OnColorPickListener {
    void onColorPick(int color);
  }

  /**
   * Display order is array order: position n binds COLORS[n], and getItemCount returns the array's
   * length, so adding an entry adds a swatch.
   */
  public static final int[] COLORS = {
      Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
      Color.CYAN, Color.MAGENTA, 0xFFFF9800, 0xFF9C27B0, 0xFF795548, Color.GRAY
  };

  public final Context context;
  public OnColorPickListener listener;

  public ColorPickerAdapter(Context context) {
    this.context = context;
  }

  @Override
  public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ColorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_color_picker, parent, false));
  }

  @Override
  public void onBindViewHolder(ColorViewHolder holder, int position) {
    int color = COLORS[position];
    // A new drawable is made on every bind, so a recycled row view never keeps the colour of its
    // earlier position.
    GradientDrawable swatch = new GradientDrawable();
    swatch.setShape(GradientDrawable.OVAL);
    swatch.setColor(color);
    // A light ring keeps dark circles visible on the dialog's dark background.
    swatch.setStroke(3, Color.LTGRAY);
    holder.itemView.setBackground(swatch);
    // The lambda captures this position's colour, but listener is only read when the tap happens,
    // so it may be set after binding.
    holder.itemView.setOnClickListener(v -> listener.onColorPick(color));
  }

  @Override
  public int getItemCount() {
    return COLORS.length;
  }

  public static class ColorViewHolder extends RecyclerView.ViewHolder {
    public ColorViewHolder(View itemView) {
      super(itemView);
    }
  }
}
