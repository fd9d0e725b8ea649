/*
 * Converts a bitmap resource into a byte-array resource by compressing the bitmap with a fixed
 * format and quality.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import resource.bytes.ByteArrayResource;

import load.Options;

import resource.Resource;

public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]>
{
    public final Bitmap.CompressFormat format;
    public final int quality;
    
    public BitmapToBytesTranscoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        // 100 is the highest compress quality on its 0–100 scale.
        this.quality = 100;
    }
    
    @Override
    public final Resource<byte[]> transcode(final Resource<Bitmap> resource, final Options options) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resource.get().compress(this.format, this.quality, byteArrayOutputStream);
        // The input resource is recycled once its bytes are copied out, so callers must not reuse
        // it.
        resource.recycle();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }
}
