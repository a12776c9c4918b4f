package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Stand-in for Fresco's entry point (Fresco's pipeline needs native libraries that do not run
 * under Robolectric): initialize, getImagePipeline and shutDown.
 */
public class Fresco {
    private static ImagePipeline sImagePipeline;

    public static void initialize(Context context, ImagePipelineConfig config) {
        // The context is ignored here, unlike in Fresco.
        sImagePipeline = new ImagePipeline(config);
    }

    public static ImagePipeline getImagePipeline() {
        if (sImagePipeline == null) {
            throw new IllegalStateException("Fresco was not initialized!");
        }
        return sImagePipeline;
    }

    public static void shutDown() {
        sImagePipeline = null;
    }
}
