// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Shows an enlarged part of the page image around the point being dragged. */
public class MagnifierView extends View {
    private static final float ZOOM = 2f;

    private Bitmap bitmap;
    private float focusX;
    private float focusY;

    public MagnifierView(Context context) {
        super(context);
    }

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** Centres the magnifier on a point given relative to the image size (0..1). */
    public void setFocus(float x, float y) {
        focusX = x;
        focusY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getVisibility() != VISIBLE) {
            return;
        }
        int halfWidth = (int) (getWidth() / ZOOM / 2);
        int halfHeight = (int) (getHeight() / ZOOM / 2);
        int centerX = (int) (focusX * bitmap.getWidth());
        int centerY = (int) (focusY * bitmap.getHeight());
        Rect source = new Rect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        canvas.drawBitmap(bitmap, source, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
