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

import h.e.a.f_2;

import app.wallpaper.dog.editor.picker.ColorPickerAdapter;
import app.wallpaper.dog.editor.picker.FontPickerAdapter;

/**
 * Full-screen dialog for entering text. Done passes the text, colour and font to the listener.
 */
public class AddTextDialog extends DialogFragment {

  public static final String TAG = AddTextDialog.class.getSimpleName();
  public TextView doneView;
  public EditText textInput;
  public RecyclerView fontList;

  public TextSubmitListener listener;
  public String selectedFont;
  public int selectedColor;

  public InputMethodManager inputMethodManager;

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      int width = ViewGroup.LayoutParams.MATCH_PARENT;
      int height = ViewGroup.LayoutParams.MATCH_PARENT;
      dialog.getWindow().setLayout(width, height);
      // A colour of 0 is fully transparent, so only the inflated layout is drawn behind the
      // content, with no default dialog background.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
  }

  public interface TextSubmitListener {
    void onSubmit(String inputText, int colorCode, String typeFace);
  }

  /**
   * The bundle keys must match the ones read back when the view is set up.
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

    fontPickerAdapter.listener =
        typeface -> {
          selectedFont = typeface;
          textInput.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + selectedFont));
        };
    // Starts with the adapter's first font and fails if its list is empty. The font file is loaded
    // from assets under "fonts/" plus that name.
    selectedFont = fontPickerAdapter.fonts.get(0);
    Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + selectedFont);
    textInput.setTypeface(myFont);
    fontList.setAdapter(fontPickerAdapter);

    RecyclerView colorRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);
    colorRecyclerView.setLayoutManager(
            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    colorRecyclerView.setHasFixedSize(true);
    ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());

    // Tapping a colour opens a picker dialog seeded with that colour. Only its OK button changes
    // selectedColor and the text colour. Cancel does nothing.
    colorPickerAdapter.listener =
        color -> {
          h.e.a.h.c colorDialogBuilder = new h.e.a.h.c(getActivity());
          colorDialogBuilder.a.setTitle("Choose color");
          colorDialogBuilder.h[0] = color;
          h.e.a.i.c renderer = f_2.f(h.e.a.c.b.FLOWER);
          colorDialogBuilder.c.setRenderer(renderer);
          colorDialogBuilder.c.setDensity(12);
          colorDialogBuilder.c.s.add(
              new h.e.a.e_2() {
                @Override
                public void a(int pickedColor) {}
              });
          h.e.a.h.a colorClickListener =
              new h.e.a.h.a() {
                @Override
                public void a(DialogInterface dialogInterface, int pickedColor, Integer[] allColors) {
                  selectedColor = pickedColor;
                  textInput.setTextColor(pickedColor);
                }
              };
          AlertDialog.Builder alertBuilder = colorDialogBuilder.a;
          h.e.a.h.b positiveListener = new h.e.a.h.b(colorDialogBuilder, colorClickListener);
          alertBuilder.setPositiveButton("ok", positiveListener);
          alertBuilder.setNegativeButton("cancel", (dialogInterface, which) -> { });
          colorDialogBuilder.a().show();
        };
    colorRecyclerView.setAdapter(colorPickerAdapter);

    // Bundle.getInt returns 0 when the key is absent, which is a fully transparent text colour.
    textInput.setText(getArguments().getString("extra_input_text"));
    selectedColor = getArguments().getInt("extra_color_code");
    textInput.setTextColor(selectedColor);

    // Raises the keyboard as the dialog opens. Done hides it again.
    inputMethodManager.toggleSoftInput(2, 0);

    // Closes before reporting. Empty text, or no listener, means nothing is reported.
    doneView.setOnClickListener(
        v -> {
          inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
          dismiss();

          String inputText = textInput.getText().toString();
          if (!TextUtils.isEmpty(inputText) && listener != null) {
            listener.onSubmit(inputText, selectedColor, selectedFont);
          }
        });
  }
}
