/*
 * Turns a drawable resource into bytes by picking a delegate by runtime type. Bitmap drawables go
 * to the bitmap transcoder and GIF drawables to the GIF transcoder. Any other drawable yields
 * null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.measurement.a3_2;

import bitmap.BitmapResource;

import gif.GifDrawable;

import load.Options;

import pool.BitmapPool;

import resource.Resource;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]>
{
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;
    
    public DrawableToBytesTranscoder(final BitmapPool bitmapPool, final BitmapToBytesTranscoder bitmapTranscoder, final a3_2 gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }
    
    @Override
    public final Resource<byte[]> transcode(final Resource<Drawable> resource, final Options options) {
        final Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is rewrapped as a pooled BitmapResource, which the bitmap transcoder
            // compresses and then recycles.
            return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            // The cast is unchecked; the instanceof test above ensures the held drawable is a
            // GifDrawable.
            return this.gifTranscoder.transcode((Resource<GifDrawable>)(Resource)resource, options);
        }
        return null;
    }
}
