package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Stand-in for Fresco's SimpleDraweeView (Fresco's pipeline needs native libraries that do not
 * run under Robolectric): an ImageView that shows {@code asset:///path} images through the
 * stand-in pipeline and {@code res:///id} images from resources.
 */
public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString != null ? Uri.parse(uriString) : null);
    }

    @Override
    public void setImageURI(Uri uri) {
        // Loads synchronously; other schemes, which Fresco also fetches, show nothing here.
        if (uri != null && "res".equals(uri.getScheme())) {
            setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if (uri != null && "asset".equals(uri.getScheme())) {
            setImageBitmap(Fresco.getImagePipeline().fetchAssetBitmap(uri));
        } else {
            setImageDrawable(null);
        }
    }
}
