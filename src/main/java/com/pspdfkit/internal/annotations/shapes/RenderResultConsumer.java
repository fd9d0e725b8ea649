/*
 * Callback for the render Single that casts each emitted value to a Bitmap and passes it to
 * ShapeRenderer.completeRender, together with the renderer, shape list and rectangle captured at
 * construction.
 */
package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import o10.d_2;

public final class RenderResultConsumer implements d_2 {
    public final ShapeRenderer renderer;
    public final List shapes;
    public final Rect renderedRect;

    public RenderResultConsumer(ShapeRenderer shapeRenderer, ArrayList arrayList, Rect rect) {
        this.renderer = shapeRenderer;
        this.shapes = arrayList;
        this.renderedRect = rect;
    }

    @Override
    public final void accept(Object obj) {
        // The cast fails with ClassCastException if the emitted value is not a Bitmap.
        ShapeRenderer.completeRender(this.renderer, this.shapes, this.renderedRect, (Bitmap) obj);
    }
}
