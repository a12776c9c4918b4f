/*
 * Helpers for other apps on the device: checking that a package is installed, launching a
 * recommended app or one of its fallbacks, and finding the Activity behind a view's context.
 */
package com.calvotro.clover_app.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

public class AppPackageHelper {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            // Throws NameNotFoundException when the package is absent, which is turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void getRecommendApp(Context context, String bundleId, String url) {
        getRecommendApp(context, bundleId, url, null);
    }

    /**
     * Opens the app when it is installed, otherwise its url, otherwise its market page (with the
     * channel as referrer).
     */
    public static void getRecommendApp(Context context, String bundleId, String url, String channel) {
        Intent intent = null;
        if (isAppInstalled(context, bundleId)) {
            // Can still be null for an installed package with no launcher entry, which then falls
            // through to the url or the market page.
            intent = context.getPackageManager().getLaunchIntentForPackage(bundleId);
        }
        if (intent == null) {
            if (url != null && url.length() > 0) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } else if (bundleId != null) {
                String market = "market://details?id=" + bundleId;
                if (channel != null) {
                    market += "&referrer=" + Uri.encode("utm_source=" + channel);
                }
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market));
            } else {
                return;
            }
        }
        // Starting an activity from a non-Activity context requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static Activity getActivityByView(View view) {
        Context context = view.getContext();
        // Unwraps nested wrappers, such as a theme wrapper around the Activity, and returns null
        // once the chain reaches a base context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
