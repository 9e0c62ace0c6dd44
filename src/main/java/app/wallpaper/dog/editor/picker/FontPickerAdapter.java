/*
 * Adapter over the file names found under assets/fonts when it is constructed. Each row shows the
 * name without ".ttf", drawn in a Typeface loaded from that same asset. A tap passes the full file
 * name to listener.onFontPick.
 */
package app.wallpaper.dog.editor.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.dogwallpaper.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the font files in assets/fonts, each row showing its name in that font; a tap reports the
 * file name to the listener.
 */
public class FontPickerAdapter extends RecyclerView.Adapter<FontPickerAdapter.FontViewHolder> {

  public interface OnFontPickListener {
    void onFontPick(String fontName);
  }

  public final Context context;
  public List<String> fonts = new ArrayList<>();
  public OnFontPickListener listener;

  public FontPickerAdapter(Context context) {
    this.context = context;
    try {
      // The folder is read only once, so fonts added later do not appear. If listing throws, the
      // stack trace is printed and the list stays empty, which gives zero rows.
      fonts.addAll(Arrays.asList(context.getAssets().list("fonts")));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new FontViewHolder(LayoutInflater.from(context).inflate(R.layout.item_font_picker, parent, false));
  }

  @Override
  public void onBindViewHolder(FontViewHolder holder, int position) {
    String fontName = fonts.get(position);
    holder.fontNameView.setText(fontName.replace(".ttf", ""));
    // The typeface is created from the asset on every bind; it is not cached.
    holder.fontNameView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
    holder.itemView.setOnClickListener(v -> listener.onFontPick(fontName));
  }

  @Override
  public int getItemCount() {
    return fonts.size();
  }

  public static class FontViewHolder extends RecyclerView.ViewHolder {
    public final TextView fontNameView;

    public FontViewHolder(View itemView) {
      super(itemView);
      fontNameView = itemView.findViewById(R.id.txtFontName);
    }
  }
}
