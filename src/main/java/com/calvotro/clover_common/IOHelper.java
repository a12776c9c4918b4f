package com.calvotro.clover_common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class IOHelper {

    /**
     * Draws a view that is already measured and laid out into a bitmap of its size.
     */
    public static Bitmap viewToBitmap(View view) {
        // A view not yet laid out has a width or height of 0, and createBitmap throws on those.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
