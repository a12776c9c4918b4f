package com.calvotro.ihour.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.calvotro.clover_common.IOHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.achievements.BaseAchievement;
import com.calvotro.ihour.ui.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;

public class DefaultShareHelper {

    /**
     * Shares the text with the image, saved as a PNG in the external cache directory (the app
     * cache when there is none). The anchor is the view the share started from.
     */
    public static void shareTextImage(Context context, View anchor, Bitmap image, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        File dir = context.getExternalCacheDir();
        // The file name is fixed, so each share overwrites the previous image.
        File file = new File(dir != null ? dir : context.getCacheDir(), "share_image.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 is ignored.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The stream is closed before the share starts, so the file is complete when another
            // app reads it.
            out.close();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        } catch (IOException e) {
            // the text is shared alone
            intent.setType("text/plain");
        }
        startShare(context, intent);
    }

    /**
     * Shares a picture of the achievement card with its title (hint) and description (summary).
     */
    public static void shareAchievementCard(Context context, View card, String summary, String hint) {
        Bitmap image = ShareImageHelper.getAchievementCardShareImage(context, IOHelper.viewToBitmap(card));
        // MessageFormat puts hint in {0} and summary in {1}. A single quote in the template is an
        // escape and is not printed.
        String text = MessageFormat.format(context.getString(R.string.share_title_achievement_card), hint, summary);
        shareTextImage(context, card, image, text);
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The download link fills {0} of the template.
        intent.putExtra(Intent.EXTRA_TEXT, MessageFormat.format(context.getString(R.string.share_title_app),
                context.getString(R.string.app_download_link)));
        startShare(context, intent);
    }

    /**
     * Called when the user comes back from a share: counts the share, then checks the share
     * achievements (group 4).
     */
    public static void checkShareAchievement(Context context, View rootView) {
        // The count is raised before the check, so the group 4 achievements see the new total. No
        // entry is passed.
        SharedPreferencesHelper.setShareCount(context, SharedPreferencesHelper.getShareCount(context) + 1);
        SharedPreferencesHelper.setFirstShare(context, false);
        BaseAchievement.checkAchievementsWithEntry(context, rootView, null, 4);
    }

    private static void startShare(Context context, Intent intent) {
        // BaseActivity checks the share achievements when the user returns.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startShare();
        }
        // createChooser shows the app list every time, even where a default share app is set.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_chooser_title)));
    }
}
