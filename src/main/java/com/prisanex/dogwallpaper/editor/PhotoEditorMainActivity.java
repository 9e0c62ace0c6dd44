/*
 * Editing screen. onCreate loads the file named by the "img" extra into a PhotoEditorView, builds
 * a PhotoEditor over it, and adds one button per ToolType, each calling onToolSelected. Save
 * passes through requestPermission, and onPermissionResult calls saveImage again after a grant. A
 * successful save offers My Creations, Stay or Exit. Back with unsaved edits asks whether to save,
 * cancel or exit. Adding or editing text opens AddTextDialog, whose callback objects receive this
 * activity.
 */
package com.prisanex.dogwallpaper.editor;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prisanex.dogwallpaper.MyApplication;
import com.prisanex.dogwallpaper.R;

import java.io.File;

import app.model.tool.ToolType;
import app.ui.textedit.AddTextDialog;
import h.m.a.editor.BaseActivity;
import h.m.a.editor.CancelClickListener;
import h.m.a.editor.DismissClickListener;
import h.m.a.editor.ExitClickListener;
import h.m.a.editor.FinishClickListener;
import h.m.a.editor.MainActionClickListener;
import h.m.a.editor.OpenCreationListener;
import h.m.a.editor.TextAddCallback;
import h.m.a.editor.TextEditCallback;
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.ViewType;

/**
 * Edits the image file named by the "img" extra with one tool per ToolType and saves the result
 * as a new .jpg in MyApplication.imageDirectory.
 */
public class PhotoEditorMainActivity extends BaseActivity implements OnPhotoEditorListener {

  public PhotoEditor photoEditor;
  public TextView txtCurrentTool;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photo_editor_activity);
    PhotoEditorView photoEditorView = findViewById(R.id.photoEditorView);
    // decodeFile returns null if the path is missing or is not an image, and the source view then
    // shows nothing.
    photoEditorView.getSource().setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("img")));
    txtCurrentTool = findViewById(R.id.txtCurrentTool);
    // The editor is built after the bitmap is set. Registering the listener routes text-edit
    // requests to onEditTextChangeListener.
    photoEditor = new PhotoEditor.Builder(this, photoEditorView).build();
    photoEditor.setOnPhotoEditorListener(this);

    LinearLayout toolList = findViewById(R.id.toolList);
    // Buttons follow the enum's declaration order and are labelled with the constant's name, not
    // with a string resource.
    for (ToolType toolType : ToolType.values()) {
      Button toolButton = new Button(this);
      toolButton.setText(toolType.name());
      toolButton.setOnClickListener(v -> onToolSelected(toolType));
      toolList.addView(toolButton);
    }
    findViewById(R.id.btnUndo).setOnClickListener(v -> photoEditor.undo());
    findViewById(R.id.btnRedo).setOnClickListener(v -> photoEditor.redo());
    findViewById(R.id.btnSave).setOnClickListener(v -> saveImage());
    findViewById(R.id.btnClose).setOnClickListener(v -> onBackPressed());
  }

  public void onToolSelected(ToolType toolType) {
    switch (toolType) {
      // The brush colour is fixed to red, and each selection turns drawing mode on again.
      case BRUSH:
        photoEditor.setBrushDrawingMode(true);
        photoEditor.setBrushColor(Color.RED);
        txtCurrentTool.setText(R.string.label_brush);
        break;
      case TEXT:
        // The dialog opens with empty text in white, and its result goes to a TextAddCallback
        // built with this activity.
        AddTextDialog textDialog = AddTextDialog.newInstance(this, "", Color.WHITE);
        textDialog.listener = new TextAddCallback(this);
        break;
      case ERASER:
        photoEditor.brushEraser();
        txtCurrentTool.setText(R.string.label_eraser);
        break;
      case FILTER:
        // Every FILTER press applies sepia; this screen offers no choice of filter.
        photoEditor.setFilterEffect(PhotoFilter.SEPIA);
        txtCurrentTool.setText(R.string.label_filter);
        break;
      case EMOJI:
        photoEditor.addEmoji("\uD83D\uDC36");
        txtCurrentTool.setText(R.string.label_emoji);
        break;
      case STICKER:
        photoEditor.addImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        txtCurrentTool.setText(R.string.label_sticker);
        break;
    }
  }

  public void saveImage() {
    // Saving happens only when requestPermission returns true. Otherwise, a grant reaching
    // onPermissionResult calls saveImage again.
    if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      showLoading("Saving...");
      // Named by the time in seconds: saved images are shown with their name as id, which must parse as an int.
      final File file = new File(MyApplication.imageDirectory, System.currentTimeMillis() / 1000 + ".jpg");
      // The result arrives in the listener, and each of its two branches must call hideProgress to
      // clear the loading shown above.
      photoEditor.saveAsFile(file.getAbsolutePath(), new PhotoEditor.OnSaveListener() {
        @Override
        public void onSuccess(String imagePath) {
          hideProgress();
          new AlertDialog.Builder(PhotoEditorMainActivity.this)
              .setTitle("Image Saved")
              .setPositiveButton("My Creations", new OpenCreationListener(PhotoEditorMainActivity.this, file.getAbsolutePath()))
              .setNeutralButton("Stay", new DismissClickListener(PhotoEditorMainActivity.this))
              .setNegativeButton("Exit", new FinishClickListener(PhotoEditorMainActivity.this))
              .show();
        }

        @Override
        public void onFailure(Exception exception) {
          hideProgress();
          showMessage("Failed to save Image");
        }
      });
    }
  }

  @Override
  public void onPermissionResult(boolean permissionGranted, String permission) {
    // Only a grant retries the save. A refusal leaves the image unsaved and shows no message.
    if (permissionGranted) {
      saveImage();
    }
  }

  @Override
  public void onBackPressed() {
    // When the editor holds edits, leaving first asks the user. With no edits, back behaves as
    // usual.
    if (!photoEditor.isCacheEmpty()) {
      new AlertDialog.Builder(this)
          .setMessage("Are you want to exit without saving image?")
          .setPositiveButton("Save", new MainActionClickListener(this))
          .setNeutralButton("Cancel", new CancelClickListener(this))
          .setNegativeButton("Exit", new ExitClickListener(this))
          .show();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onEditTextChangeListener(View rootView, String text, int colorCode) {
    // Editing existing text reopens the same dialog with that text and colour. TextEditCallback
    // also receives the view being edited.
    AddTextDialog textDialog = AddTextDialog.newInstance(this, text, colorCode);
    textDialog.listener = new TextEditCallback(this, rootView);
  }

  /**
   * This callback and the ones after it are required by OnPhotoEditorListener and do nothing here.
   */
  @Override
  public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
  }

  @Override
  public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
  }

  @Override
  public void onStartViewChangeListener(ViewType viewType) {
  }

  @Override
  public void onStopViewChangeListener(ViewType viewType) {
  }

  @Override
  public void onTouchSourceImage(MotionEvent event) {
  }
}
