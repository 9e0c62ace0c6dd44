/*
 * Drives the photo editor end to end under Robolectric: opening it from the full-image viewer,
 * applying each tool, adding and editing text, saving, and browsing and sharing saved creations.
 * Each test starts the editor through openEditor, which writes a fresh source.jpg into
 * MyApplication.imageDirectory and passes its path as the "img" extra. The tool helper taps a tool
 * button, runs the main looper and checks the current-tool label. addedText finds the text view
 * the editor library adds. Because most clicks post their work, idle is called after them so
 * dialogs, fragments and views exist before each assertion.
 */
package com.prisanex.dogwallpaper;

import static ja.burhanrashid52.photoeditor.R.id.tvPhotoEditorText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.model.tool.ToolType;
import app.ui.textedit.AddTextDialog;
import app.wallpaper.dog.editor.picker.FontPickerAdapter;

import com.prisanex.dogwallpaper.editor.MyCreationActivity;
import com.prisanex.dogwallpaper.editor.PhotoEditorMainActivity;
import com.prisanex.dogwallpaper.models.ImageModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import ja.burhanrashid52.photoeditor.ImageFilterView;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /**
     * The permission is granted up front so that the editor button can save the image before
     * starting the editor.
     */
    @Test
    public void viewersEditorButtonSavesTheImageAndOpensItInTheEditor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.hostStorage();
        ImageModel image = new ImageModel();
        image.setId("5");
        // The image URL is derived by replacing "/api/" in the base URL with "/images/5.jpg", so
        // this works only while the base URL contains "/api/".
        image.setImage(Constant.baseWallpaperUrl().replace("/api/", "/images/5.jpg"));
        image.setThumb(image.getImage());
        image.setTag("dog");
        FullImagesActivity viewer = Robolectric.buildActivity(FullImagesActivity.class, new Intent()
                .putExtra("imageModelList", new ArrayList<>(Arrays.asList(image)))).setup().get();

        viewer.editorButton.performClick();
        // The save happens off the click, so the test polls until the editor's start request is
        // recorded, then checks that the path is the image directory plus the id and ".jpg".
        TestSupport.waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        assertEquals(new File(MyApplication.imageDirectory, "5.jpg").getAbsolutePath(), shadowOf(viewer).peekNextStartedActivity().getStringExtra("img"));
        PhotoEditorView photoEditorView = TestSupport.startNext(viewer).findViewById(R.id.photoEditorView);
        // The width comes from the bitmap the editor decoded from the saved file.
        assertEquals(90, ((BitmapDrawable) photoEditorView.getSource().getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void eachToolButtonAppliesItsToolAndNamesIt() throws IOException {
        PhotoEditorMainActivity editor = openEditor();
        ViewGroup photoEditorView = editor.findViewById(R.id.photoEditorView);
        // The child count before any tool is taken as a baseline, because the editor view already
        // holds its own children, such as the source image and the filter view.
        int views = photoEditorView.getChildCount();

        tool(editor, ToolType.ERASER, "Eraser");
        assertTrue(editor.photoEditor.getBrushDrawableMode());
        tool(editor, ToolType.BRUSH, "Brush");
        assertEquals(Color.RED, editor.photoEditor.getBrushColor());
        tool(editor, ToolType.EMOJI, "Emoji");
        assertEquals("\uD83D\uDC36", ((TextView) addedText(editor).findViewById(tvPhotoEditorText)).getText().toString());
        tool(editor, ToolType.STICKER, "Sticker");
        // Eraser and brush add no children, while emoji and sticker each add one, so the count
        // ends two above the baseline.
        assertEquals(views + 2, photoEditorView.getChildCount());
        tool(editor, ToolType.FILTER, "Filter");
        // The filter view is expected as the second child of the editor view, and choosing Filter
        // makes it shown.
        assertTrue(((ImageFilterView) photoEditorView.getChildAt(1)).isShown());
    }

    @Test
    public void textDialogAddsTextInPickedFontAndColourAndEditsIt() throws IOException {
        PhotoEditorMainActivity editor = openEditor();
        // The label is expected to be empty while the text dialog is open; the label "Text" is
        // checked only after the text is added.
        AddTextDialog dialog = tool(editor, ToolType.TEXT, "");
        String[] fonts = editor.getAssets().list("fonts");
        // The font picker must list exactly the files under assets/fonts, in the order
        // AssetManager returns them.
        assertEquals(Arrays.asList(fonts), ((FontPickerAdapter) dialog.fontList.getAdapter()).fonts);
        dialog.fontList.getChildAt(1).performClick();
        // Clicking the second row must select the second font file.
        assertEquals(fonts[1], dialog.selectedFont);
        ((RecyclerView) dialog.getView().findViewById(R.id.add_text_color_picker_recycler_view)).getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Tapping the third colour swatch opens an AlertDialog, and only its positive button
        // confirms the colour, which is expected to be red.
        idle();
        dialog.textInput.setText("Hello");
        dialog.doneView.performClick();
        idle();
        View added = addedText(editor);
        TextView text = added.findViewById(tvPhotoEditorText);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals("Text", editor.txtCurrentTool.getText().toString());

        // A long press is the editor library's gesture to edit a text.
        long now = SystemClock.uptimeMillis();
        // The touch is aimed at the centre of the added view so that it lands inside the view's
        // bounds.
        float x = added.getWidth() / 2f, y = added.getHeight() / 2f;
        added.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper a full second between down and up lets the long-press timeout fire
        // before the up event arrives.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        added.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // The edit dialog reuses the same fragment tag, and it must come back filled with the
        // current text and colour.
        AddTextDialog edit = (AddTextDialog) editor.getSupportFragmentManager().findFragmentByTag(AddTextDialog.TAG);
        assertEquals("Hello", edit.textInput.getText().toString());
        assertEquals(Color.RED, edit.selectedColor);
        edit.textInput.setText("World");
        edit.doneView.performClick();
        idle();
        // Editing must change the existing view in place rather than add a second text view.
        assertSame(added, addedText(editor));
        assertEquals("World", text.getText().toString());
    }

    @Test
    public void emptyTextAddsNothingAndAnEditOfARemovedTextChangesNothing() throws IOException {
        PhotoEditorMainActivity editor = openEditor();
        // Pressing done with an empty input must not add a text view.
        tool(editor, ToolType.TEXT, "").doneView.performClick();
        idle();
        assertNull(addedText(editor));

        editor.photoEditor.addText("Hello", Color.WHITE);
        View added = addedText(editor);
        // Calling the editor's edit listener directly opens the edit dialog for this view, and
        // undo then removes the view while the dialog is still open.
        editor.onEditTextChangeListener(added, "Hello", Color.WHITE);
        idle();
        editor.findViewById(R.id.btnUndo).performClick();
        AddTextDialog edit = (AddTextDialog) editor.getSupportFragmentManager().findFragmentByTag(AddTextDialog.TAG);
        edit.textInput.setText("World");
        edit.doneView.performClick();
        idle();
        // Finishing the edit of a removed view must neither bring the view back nor change its
        // text.
        assertNull(addedText(editor));
        assertEquals("Hello", ((TextView) added.findViewById(tvPhotoEditorText)).getText().toString());
    }

    @Test
    public void saveWritesTheFileForMyCreationsAndLeavingWithChangesAsks() throws IOException {
        PhotoEditorMainActivity editor = openEditor();
        // The sticker gives the editor an unsaved change, so close asks before leaving.
        tool(editor, ToolType.STICKER, "Sticker");
        editor.findViewById(R.id.btnClose).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // The neutral answer only dismisses the question and leaves the editor open.
        assertFalse(ask.isShowing() || editor.isFinishing());
        editor.findViewById(R.id.btnSave).performClick();
        // Without the permission, save only requests it with code 52 and shows no progress dialog.
        assertEquals(52, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertNull(editor.progressDialog);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by hand after granting, which starts the save and
        // shows the progress dialog until the write ends.
        editor.onRequestPermissionsResult(52, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertTrue(editor.progressDialog.isShowing());
        TestSupport.waitFor(() -> !editor.progressDialog.isShowing());
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        // source.jpg is excluded because openEditor wrote it, so exactly one new non-empty file
        // must remain.
        File[] files = MyApplication.imageDirectory.listFiles((dir, name) -> !name.equals("source.jpg"));
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
        saved.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // The neutral answer on the saved dialog leaves both the dialog and the editor open, so
        // its other buttons can still be tapped.
        assertFalse(saved.isShowing() || editor.isFinishing());
        saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        MyCreationActivity creations = (MyCreationActivity) TestSupport.startNext(editor);
        assertEquals(files[0].getAbsolutePath(), creations.getIntent().getStringExtra("filename"));
        // MyCreationActivity receives the saved path as "filename", and its pager must open on
        // that same file.
        assertEquals(files[0].getAbsolutePath(), creations.imagePaths.get(((ViewPager) creations.findViewById(R.id.rvMyCreation)).getCurrentItem()));
        saved.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative answer closes the editor.
        assertTrue(editor.isFinishing());

        PhotoEditorMainActivity other = openEditor();
        tool(other, ToolType.EMOJI, "Emoji");
        other.findViewById(R.id.btnClose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        TestSupport.waitFor(() -> !other.progressDialog.isShowing());
        // Another change is made after the save, and this time the negative answer to close
        // finishes the editor.
        tool(other, ToolType.EMOJI, "Emoji");
        other.findViewById(R.id.btnClose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void myCreationsOpensOnTheNamedFileAndSharesTheShownOne() throws IOException {
        // As on a device: DCIM lies on external storage; a new process reads FileProvider's roots anew.
        TestSupport.hostStorage();
        // Three files are written into the image directory, and the pager is opened on the third
        // one listed.
        for (String name : new String[]{"1.jpg", "2.jpg", "3.jpg"}) {
            writeImage(name);
        }
        File[] files = MyApplication.imageDirectory.listFiles();
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class,
                new Intent().putExtra("filename", files[2].getAbsolutePath())).setup().get();
        ViewPager pager = creations.findViewById(R.id.rvMyCreation);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager starts on the item whose path equals the "filename" extra, which here is index
        // 2 of 3.
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(1);
        creations.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(creations).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends the page shown at that moment, not the one the screen opened on, as a
        // FileProvider URI.
        assertEquals(FileProvider.getUriForFile(creations, "com.prisanex.dogwallpaper", files[1]), share.getParcelableExtra(Intent.EXTRA_STREAM));
        creations.findViewById(R.id.imgBack).performClick();
        assertTrue(creations.isFinishing());

        MyCreationActivity unknown = Robolectric.buildActivity(MyCreationActivity.class,
                new Intent().putExtra("filename", "nothing.jpg")).setup().get();
        // A name that matches no file leaves the pager on the first item.
        assertEquals(0, ((ViewPager) unknown.findViewById(R.id.rvMyCreation)).getCurrentItem());
    }

    /**
     * The method writes a blank 40 by 60 bitmap as a JPEG at quality 90 into the image directory,
     * overwriting any file with the same name, and returns the file.
     */
    private static File writeImage(String name) throws IOException {
        File file = new File(MyApplication.imageDirectory, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * A new source.jpg is written on each call, so every editor starts from the same image.
     */
    private static PhotoEditorMainActivity openEditor() throws IOException {
        Intent intent = new Intent().putExtra("img", writeImage("source.jpg").getAbsolutePath());
        return Robolectric.buildActivity(PhotoEditorMainActivity.class, intent).setup().get();
    }

    /** Taps the tool's button, checks the label; returns the text dialog, if open. */
    private static AddTextDialog tool(PhotoEditorMainActivity editor, ToolType type, String label) {
        ((ViewGroup) editor.findViewById(R.id.toolList)).getChildAt(type.ordinal()).performClick();
        idle();
        assertEquals(label, editor.txtCurrentTool.getText().toString());
        // The result is null unless the tool left the text dialog attached under its tag.
        return (AddTextDialog) editor.getSupportFragmentManager().findFragmentByTag(AddTextDialog.TAG);
    }

    /**
     * The method returns the first child of the editor view that contains the library's text view,
     * or null when no text has been added.
     */
    private static View addedText(PhotoEditorMainActivity editor) {
        ViewGroup photoEditorView = editor.findViewById(R.id.photoEditorView);
        for (int i = 0; i < photoEditorView.getChildCount(); i++) {
            if (photoEditorView.getChildAt(i).findViewById(tvPhotoEditorText) != null) {
                return photoEditorView.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The method runs every task queued on the main looper, so posted clicks, dialogs and fragment
     * transactions complete before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
