package com.dl7.tag.util;

import android.graphics.Bitmap;

/**
 * Stand-in for the TagLayout library's bitmap helper: scales a bitmap to cover width x height and
 * crops the centre to exactly that size.
 */
public final class BitmapCropper {
    private BitmapCropper() {
    }

    public static Bitmap crop(Bitmap bitmap, int width, int height) {
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
    }
}
