/*
 * Returns the manifest CHANNEL meta-data value, or "default" when the lookup yields null.
 */
package com.calvotro.ihour.config;

import android.content.Context;

public class CommonApi {
    public static String getChannel(Context context) {
        String channel = CommonFeild.getMetaData(context, "CHANNEL");
        return channel != null ? channel : "default";
    }
}
