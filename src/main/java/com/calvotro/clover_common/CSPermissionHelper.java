package com.calvotro.clover_common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class CSPermissionHelper {

    /**
     * Returns true when the permission is missing and a request was started (after the rationale
     * dialog when the system asks for one); the answer then arrives in onRequestPermissionsResult
     * with the given request code. Returns false when the permission is held or below API 23.
     */
    public static boolean checkPermission(final Activity activity, final String permission, String rationale,
                                          final int requestCode) {
        // Before API 23, permissions are granted at install, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // A null rationale skips the dialog and requests straight away.
        if (rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // Cancel only closes the dialog. No request is made and onRequestPermissionsResult
            // never arrives, although true was returned.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        // True as soon as a request or its dialog has started, not when the permission is granted.
        return true;
    }
}
