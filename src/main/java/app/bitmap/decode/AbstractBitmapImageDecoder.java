/*
 * Decodes an ImageDecoder.Source into a pooled bitmap resource for a requested width and height.
 * decode casts its input and delegates to decodeSource. decodeSource reads the format, scale
 * strategy, a boolean flag and the color mode from the options and passes them with the target
 * size to a DecodeHeaderListener, which ImageDecoder.decodeBitmap then drives. The bitmap is
 * wrapped in a PooledBitmap tied to this decoder's bitmapPool.
 */
package app.bitmap.decode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

import loading.BitmapFormat;
import loading.ColorMode;
import loading.DecodeOption;
import loading.DecodeOptions;
import loading.SourceDecoder;

import engine.LoadedResource;

import bitmaps.BitmapSourceDecoder;
import bitmaps.ConfigState;
import bitmaps.DownsampleSettings;
import bitmaps.PooledBitmap;
import bitmaps.ScaleStrategy;

public abstract class AbstractBitmapImageDecoder<T> implements SourceDecoder {
    public final ConfigState pool;

    public AbstractBitmapImageDecoder() {
        // Lazily creates the shared state once, guarded by double-checked locking.
        if (ConfigState.instance == null) {
            synchronized (ConfigState.class) {
                if (ConfigState.instance == null) {
                    ConfigState.instance = new ConfigState();
                }
            }
        }
        // Every instance shares the same ConfigState, which the first constructor call creates.
        this.pool = ConfigState.instance;
    }

    public final PooledBitmap decodeSource(ImageDecoder.Source source, int i, int i2, DecodeOptions options) throws IOException {
        BitmapFormat format = options.get(DownsampleSettings.FORMAT);
        ScaleStrategy strategy = options.get(ScaleStrategy.OPTION);
        DecodeOption<Boolean> flagOption = DownsampleSettings.FLAG;
        // An absent flag option counts as false.
        boolean flag = options.get(flagOption) != null && options.get(flagOption).booleanValue();
        ColorMode colorMode = options.get(DownsampleSettings.COLOR_MODE);
        DecodeHeaderListener listener = new DecodeHeaderListener(this, i, i2, flag, format, strategy, colorMode);
        // Throws ClassCastException unless the concrete instance is also a BitmapSourceDecoder.
        BitmapSourceDecoder decoder = (BitmapSourceDecoder) this;
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);
        // Level 2 is Log.VERBOSE, so the size message is only built when verbose logging is on for
        // this tag.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            Log.v("BitmapImageDecoder", "Decoded [" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] for [" + i + "x" + i2 + "]");
        }
        return new PooledBitmap(bitmap, decoder.bitmapPool);
    }

    @Override
    public final LoadedResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
        return decodeSource((ImageDecoder.Source) obj, i, i2, options);
    }

    @Override
    public final boolean canDecode(Object obj, DecodeOptions options) throws IOException {
        // A non-Source input throws ClassCastException here; every Source is reported as
        // decodable.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
        return true;
    }
}
