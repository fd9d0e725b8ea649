/*
 * Decodes an image file at a reduced resolution close to the screen size. loadFullScreenBitmap
 * reads the display metrics right away and passes k.a a Callable that later calls loadBitmap.
 * loadBitmap decodes the file twice: first to read its dimensions, then to read the pixels at the
 * sample size chosen by calculateInSampleSize.
 */
package com.thegrizzlylabs.geniusscan.sdk.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.concurrent.Callable;

import l9.k;

class BitmapLoader {

    public BitmapLoader() {
    }

    private Bitmap loadBitmap(String filename, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight, which calculateInSampleSize reads; no
        // pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);

        options.inSampleSize = calculateInSampleSize(options, width, height);

        // This must be reset, or the second decode would also stop after reading the bounds and
        // return no bitmap.
        options.inJustDecodeBounds = false;
        return android.graphics.BitmapFactory.decodeFile(filename, options);
    }

    // Largest power of two that keeps both halved dimensions at or above the requested size
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int originalHeight = options.outHeight;
        final int originalWidth = options.outWidth;
        int inSampleSize = 1;

        // An image that already fits within the request in both dimensions keeps a sample size of
        // 1, so it is decoded at full resolution.
        if (originalHeight > reqHeight || originalWidth > reqWidth) {

            final int halfHeight = originalHeight / 2;
            final int halfWidth = originalWidth / 2;

            // Example: a 4000x3000 image with a 1000x700 request has halves 2000x1500. The size
            // goes 1 to 2 (1500>=700, 2000>=1000), then 2 to 4 (750>=700, 1000>=1000), and stops
            // at 4 (375<700), which decodes to 1000x750.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public k<Bitmap> loadFullScreenBitmap(final String filename, WindowManager windowManager) {
        // The metrics are read here, before the Callable is created, and the Callable captures
        // them.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return k.a(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return loadBitmap(filename, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
        });
    }
}
