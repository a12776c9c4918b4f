/*
 * Builds one ACTION_SEND intent around a file and hands it to the system chooser.
 */
package com.calvotro.clover_common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class CSShareHelper {

    /**
     * Sends the file through the system chooser; text may be null.
     */
    public static void shareFile(Context context, String subject, String text, String chooserTitle, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A generic binary type, so the chooser offers any app that accepts arbitrary files.
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        // Needed when the caller is not an Activity; without this flag, startActivity fails.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
