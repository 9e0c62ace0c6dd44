/*
 * Tests the full-image viewer's actions: saving, sharing, setting the wallpaper directly or
 * through a chooser, and deleting local images with confirmation and error dialogs. setUp resets
 * the support state, hosts storage and keeps its media provider in media, and grants write
 * permission, so each test starts with empty storage it can write to. Images either point at the
 * served /images/<id>.jpg files or are copied from stubs/server/images into the image directory
 * and listed by Constant.getLocalImages. Downloads run off the click, so tests wait until the
 * progress bar is hidden, then idle the main looper and read the latest dialog.
 */
package com.prisanex.dogwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prisanex.dogwallpaper.models.AdsModelMain;
import com.prisanex.dogwallpaper.models.AdsModelSub;
import com.prisanex.dogwallpaper.models.ImageModel;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageActionsTest {

    /**
     * These are the media entries recorded by the hosted storage, and the tests use their count to
     * check how many images were written.
     */
    TestSupport.MediaProvider media;

    @Before
    public void setUp() {
        TestSupport.setUp();
        media = TestSupport.hostStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The list is passed as a Serializable extra, and the viewer opens on position 0.
     */
    private FullImagesActivity open(List<ImageModel> images) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImagesActivity.class);
        intent.putExtra("imageModelList", (java.io.Serializable) images);
        intent.putExtra("selectedPosition", 0);
        return (FullImagesActivity) TestSupport.start(intent);
    }

    /** An image of the stand-in server (it has ids 1-10). */
    private ArrayList<ImageModel> remote(String id) {
        ImageModel image = new ImageModel();
        image.setId(id);
        image.setImage(URI.create(Constant.baseWallpaperUrl()).resolve("/images/" + id + ".jpg").toString());
        image.setThumb(image.getImage());
        image.setTag("puppy");
        return new ArrayList<>(List.of(image));
    }

    private String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = getLatestDialog();
        // The message is read only from a dialog that is still showing, and null is returned
        // otherwise, so an answer from a dismissed dialog cannot pass an assertion.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void saveWritesTheImageOnceAndSaysSo() {
        FullImagesActivity viewer = open(remote("3"));
        File saved = new File(MyApplication.imageDirectory, "3.jpg");
        viewer.saveButton.performClick();
        TestSupport.waitFor(() -> viewer.progressBar.getVisibility() != View.VISIBLE);
        assertEquals("Image Saved Successfully", dialogMessage());
        assertTrue(saved.length() > 0);
        // A saved image must also be handed to the media scanner under its path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        viewer.saveButton.performClick();
        // The second save only reports the existing file, and the media count stays at one.
        assertEquals("Image already saved in device", dialogMessage());
        assertEquals(1, media.files.size());
    }

    @Test
    public void shareSendsTheSavedFileThroughTheFileProvider() {
        FullImagesActivity viewer = open(remote("4"));
        viewer.shareButton.performClick();
        TestSupport.waitFor(() -> viewer.progressBar.getVisibility() != View.VISIBLE);
        Intent send = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's authority equals the package name, so the file goes out through the
        // app's FileProvider and not as a raw path.
        assertEquals(viewer.getPackageName(), stream.getAuthority());
        assertEquals("4.jpg", stream.getLastPathSegment());
        assertTrue(new File(MyApplication.imageDirectory, "4.jpg").length() > 0);
    }

    /** Taps "Set As", then the dialog's button, and waits for the download it starts. */
    private void setAs(FullImagesActivity viewer, int button) {
        viewer.setWallpaperButton.performClick();
        ((AlertDialog) getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitFor(() -> viewer.progressBar.getVisibility() != View.VISIBLE);
    }

    @Test
    public void setAsDirectHandsTheDownloadToWallpaperManager() {
        FullImagesActivity viewer = open(remote("5"));
        // The negative button is the direct choice, which downloads the image and sets it through
        // WallpaperManager.
        setAs(viewer, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Wallpaper Set Successfully", dialogMessage());
        assertTrue(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    @Test
    public void setAsDirectWithAFailedDownloadReportsTheFailureEvenAfterAnEarlierDownload() {
        ArrayList<ImageModel> images = remote("5");
        // Id 99 lies outside the served ids, so the download for the second page fails after the
        // first page has succeeded.
        images.addAll(remote("99"));
        FullImagesActivity viewer = open(images);
        setAs(viewer, DialogInterface.BUTTON_NEGATIVE);
        viewer.viewPager.setCurrentItem(1);
        setAs(viewer, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("There are some problem occurs to set auto_wallpaper", dialogMessage());
    }

    @Test
    public void setAsMoreOpensTheChooserAndReportsItsResult() {
        FullImagesActivity viewer = open(remote("6"));
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            // The positive button opens a chooser around an ACTION_ATTACH_DATA intent, and each
            // loop round feeds back one result code and checks the matching message.
            setAs(viewer, DialogInterface.BUTTON_POSITIVE);
            Intent chooser = shadowOf(viewer).getNextStartedActivity();
            Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            assertEquals(viewer.getPackageName(), attach.getData().getAuthority());
            shadowOf(viewer).receiveResult(chooser, result, null);
            assertEquals(result == Activity.RESULT_OK ? "Successfully Set" : "There is somthing missing", dialogMessage());
        }
        // the second round used the file saved by the first
        assertEquals(1, media.files.size());
    }

    /**
     * The buttons sit in the custom dialog's own layout, so they are found by id rather than
     * through AlertDialog.getButton.
     */
    private void answerDelete(FullImagesActivity viewer, int button) {
        viewer.deleteButton.performClick();
        getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void deleteConfirmsRemovesThePageAndClosesAfterTheLast() throws Exception {
        // With an active admob configuration, the delete dialog is expected to hold one view in
        // its ad banner container.
        Constant.adsConfig = new AdsModelMain();
        Constant.adsConfig.setStatus(true);
        Constant.adsConfig.setDataModel(new AdsModelSub());
        Constant.adsConfig.getDataModel().setAdd_status("admob");
        for (String id : new String[]{"1", "2"}) {
            Files.copy(new File("stubs/server/images/" + id + ".jpg").toPath(), new File(MyApplication.imageDirectory, id + ".jpg").toPath());
        }
        FullImagesActivity viewer = open(Constant.getLocalImages());
        File first = new File(viewer.images.get(0).getImage());

        viewer.deleteButton.performClick();
        Dialog confirm = getLatestDialog();
        assertEquals("Delete", ((TextView) confirm.findViewById(R.id.txtTileDialog)).getText().toString());
        assertEquals(1, ((LinearLayout) confirm.findViewById(R.id.linearAdsBanner)).getChildCount());
        // Cancelling must leave the file on disk.
        confirm.findViewById(R.id.btnNegative).performClick();
        assertTrue(first.exists());

        answerDelete(viewer, R.id.btnPositive);
        assertFalse(first.exists());
        // Confirming deletes the file, drops its page and shows a toast, while the viewer stays
        // open as long as one page is left.
        assertEquals(1, viewer.pagerAdapter.getCount());
        assertEquals("Image removed Successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(viewer.isFinishing());

        answerDelete(viewer, R.id.btnPositive);
        assertEquals(0, MyApplication.imageDirectory.list().length);
        // Deleting the last page leaves the image directory empty and finishes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aFailedDeleteOffersRetryAndCancel() throws Exception {
        Files.copy(new File("stubs/server/images/7.jpg").toPath(), new File(MyApplication.imageDirectory, "7.jpg").toPath());
        // a list the screen cannot change: dropping the page fails
        FullImagesActivity viewer = open(Collections.unmodifiableList(Constant.getLocalImages()));

        answerDelete(viewer, R.id.btnPositive);
        Dialog error = getLatestDialog();
        assertEquals("Error", ((TextView) error.findViewById(R.id.txtTileDialog)).getText().toString());
        // Retry closes the error dialog and shows the delete confirmation again.
        error.findViewById(R.id.btnPositive).performClick();
        assertFalse(error.isShowing());
        assertEquals("Delete", ((TextView) getLatestDialog().findViewById(R.id.txtTileDialog)).getText().toString());

        // Confirming again fails again, and cancel on the new error dialog closes it without
        // reopening the confirmation.
        getLatestDialog().findViewById(R.id.btnPositive).performClick();
        getLatestDialog().findViewById(R.id.btnNegative).performClick();
        assertFalse(getLatestDialog().isShowing());
    }
}
