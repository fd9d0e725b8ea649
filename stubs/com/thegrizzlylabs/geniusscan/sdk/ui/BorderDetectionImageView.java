// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.thegrizzlylabs.geniusscan.sdk.core.Quadrangle;

/** Shows a page image with its document quadrangle drawn over it. */
public class BorderDetectionImageView extends AppCompatImageView {

    /** Told when the user starts, moves and ends dragging a corner. */
    public interface Listener {
        void onCornerTouchStart(float x, float y);

        void onCornerMove(float x, float y);

        void onCornerTouchEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Quadrangle quadrangle;
    private Listener listener;

    public BorderDetectionImageView(Context context) {
        this(context, null);
    }

    public BorderDetectionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLUE);
    }

    public void setOverlayColorResource(int colorResource) {
        paint.setColor(ContextCompat.getColor(getContext(), colorResource));
        invalidate();
    }

    /**
     * Nothing in this stub ever calls the listener, and the view handles no touches, so corners
     * cannot be dragged. The Genius Scan SDK view lets the user move the quadrangle's corners and
     * reports each drag to this listener.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    public void setQuad(Quadrangle quadrangle) {
        this.quadrangle = quadrangle;
        invalidate();
    }

    public Quadrangle getQuad() {
        return quadrangle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (quadrangle == null || quadrangle.isEmpty() || drawable == null) {
            return;
        }
        RectF bounds = new RectF(drawable.getBounds());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        float[] points = quadrangle.getPoints();
        Path path = new Path();
        for (int i = 0; i < 8; i += 2) {
            float x = bounds.left + points[i] * bounds.width();
            float y = bounds.top + points[i + 1] * bounds.height();
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
