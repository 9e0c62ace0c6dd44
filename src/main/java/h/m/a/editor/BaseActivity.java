package h.m.a.editor;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import f.b.c.l_2;

/**
 * Shared base for editor screens that handles progress, messages and permission results.
 */
public class BaseActivity extends l_2 {

    public ProgressDialog progressDialog;

    /**
     * Does nothing if no dialog was ever created, and the field still holds the dialog after it is
     * dismissed.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Falls back to a Toast when there is no content view; -1 is Snackbar's short duration.
     */
    public void showMessage(String message) {
        final View container = findViewById(android.R.id.content);
        if (container != null) {
            Snackbar.make(container, message, -1).k();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        // 52 is the request code used for permission requests; an interrupted request delivers empty arrays
        if (requestCode == 52 && grantResults.length > 0 && permissions.length > 0) {
            // Only the first permission is reported; 0 equals PackageManager.PERMISSION_GRANTED.
            onPermissionResult(grantResults[0] == 0, permissions[0]);
        }
    }

    /**
     * Empty by default, so subclasses override it to react.
     */
    public void onPermissionResult(boolean permissionGranted, String permission) {

    }

}
