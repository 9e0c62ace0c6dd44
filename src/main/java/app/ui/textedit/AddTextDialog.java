/*
 * Full-screen dialog for entering or editing a text label. The user types into an EditText, picks
 * a font from a horizontal list, picks a color from swatches that open a color-wheel dialog, and
 * taps done to return the result. newInstance packs the starting text and color into the arguments
 * and shows the dialog at once. onViewCreated reads them back and wires the pickers, which store
 * their choices in selectedFont and selectedColor. The caller's TextSubmitListener, set on the
 * listener field, receives the text, color and font file name only when the text is non-empty.
 */
package app.ui.textedit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.dogwallpaper.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.renderer.ColorWheelRendererBuilder;

import app.wallpaper.dog.editor.picker.ColorPickerAdapter;
import app.wallpaper.dog.editor.picker.FontPickerAdapter;

public class AddTextDialog extends DialogFragment {

  /**
   * Used as the fragment manager tag when the dialog is shown.
   */
  public static final String TAG = AddTextDialog.class.getSimpleName();
  public TextView doneView;
  public EditText textInput;
  public RecyclerView fontList;

  public TextSubmitListener listener;
  public String selectedFont;
  /**
   * Holds the argument color until the user confirms a new one, so an untouched color is returned
   * unchanged.
   */
  public int selectedColor;

  public InputMethodManager inputMethodManager;

  @Override
  public void onStart() {
    super.onStart();
    // getDialog is null when the fragment is not shown as a dialog, so the window is resized only
    // when one exists.
    Dialog dialog = getDialog();
    if (dialog != null) {
      int width = ViewGroup.LayoutParams.MATCH_PARENT;
      int height = ViewGroup.LayoutParams.MATCH_PARENT;
      dialog.getWindow().setLayout(width, height);
      // Color 0 is fully transparent in ARGB, letting the layout draw its own background over the
      // full-screen window.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
  }

  public interface TextSubmitListener {
    /**
     * Receives the entered text, the chosen color int and the font file name relative to the
     * assets fonts folder.
     */
    void onSubmit(String inputText, int colorCode, String typeFace);
  }

  /**
   * Shows the dialog right away; listener is read only when done is tapped, so setting it on the
   * returned instance after this call is enough.
   */
  public static AddTextDialog newInstance(AppCompatActivity activity, String text, int code) {
    Bundle bundle = new Bundle();
    bundle.putString("extra_input_text", text);
    bundle.putInt("extra_color_code", code);

    AddTextDialog fragment = new AddTextDialog();
    fragment.setArguments(bundle);
    fragment.show(activity.getSupportFragmentManager(), TAG);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

    return inflater.inflate(R.layout.add_text_dialog, container, false);
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    fontList = view.findViewById(R.id.selectFontText);
    textInput = view.findViewById(R.id.add_text_edit_text);
    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    doneView = view.findViewById(R.id.add_text_done_tv);

    fontList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    FontPickerAdapter fontPickerAdapter = new FontPickerAdapter(getActivity());

    // Each tap on a font updates selectedFont and previews it on the input at once.
    fontPickerAdapter.listener =
        typeface -> {
          selectedFont = typeface;
          textInput.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + selectedFont));
        };
    // The first font in the adapter's list is the default, so the adapter must hold at least one
    // font.
    selectedFont = fontPickerAdapter.fonts.get(0);
    Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + selectedFont);
    textInput.setTypeface(myFont);
    fontList.setAdapter(fontPickerAdapter);

    RecyclerView colorRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);
    colorRecyclerView.setLayoutManager(
            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    colorRecyclerView.setHasFixedSize(true);
    ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());

    colorPickerAdapter.listener =
        color -> {
          // Each swatch tap opens a color-wheel dialog seeded with that swatch's color; the swatch
          // itself is not applied to the text.
          ColorPickerDialogBuilder colorDialogBuilder = new ColorPickerDialogBuilder(getActivity());
          colorDialogBuilder.builder.setTitle("Choose color");
          colorDialogBuilder.initialColor[0] = color;
          ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
          colorDialogBuilder.colorPickerView.setRenderer(renderer);
          colorDialogBuilder.colorPickerView.setDensity(12);
          // The live-change listener is empty, so dragging on the wheel does not recolor the text.
          colorDialogBuilder.colorPickerView.colorChangedListeners.add(
              new OnColorChangedListener() {
                @Override
                public void onColorChanged(int pickedColor) {}
              });
          ColorPickerClickListener colorClickListener =
              new ColorPickerClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int pickedColor, Integer[] allColors) {
                  selectedColor = pickedColor;
                  textInput.setTextColor(pickedColor);
                }
              };
          AlertDialog.Builder alertBuilder = colorDialogBuilder.builder;
          // The ok button goes through PositiveButtonListener to colorClickListener, which sets
          // selectedColor and previews it; the cancel handler is empty, so cancelling leaves
          // selectedColor as it was.
          PositiveButtonListener positiveListener = new PositiveButtonListener(colorDialogBuilder, colorClickListener);
          alertBuilder.setPositiveButton("ok", positiveListener);
          alertBuilder.setNegativeButton("cancel", (dialogInterface, which) -> { });
          colorDialogBuilder.build().show();
        };
    colorRecyclerView.setAdapter(colorPickerAdapter);

    // Reads back the text and color that newInstance packed into the arguments.
    textInput.setText(getArguments().getString("extra_input_text"));
    selectedColor = getArguments().getInt("extra_color_code");
    textInput.setTextColor(selectedColor);

    // Forces the soft keyboard open as the dialog appears; the done handler hides it again.
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    doneView.setOnClickListener(
        v -> {
          // The keyboard is hidden and the dialog dismissed before the text is read; textInput
          // still holds the EditText, so its text is available afterwards.
          inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
          dismiss();

          String inputText = textInput.getText().toString();
          // Empty text, or no listener set, closes the dialog without any callback; for example,
          // clearing the field and tapping done returns nothing.
          if (!TextUtils.isEmpty(inputText) && listener != null) {
            listener.onSubmit(inputText, selectedColor, selectedFont);
          }
        });
  }
}
