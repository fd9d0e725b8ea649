/*
 * Renders a list of shapes off the calling thread into one cached bitmap that covers a given view
 * rectangle. Subscribing to renderDelayed cancels any earlier render and builds a pipeline in
 * render. That pipeline draws on a dedicated priority scheduler, is combined with a delayMillis
 * timer and switches scheduler. RenderResultConsumer then stores the bitmap and rectangle and
 * marks DONE shapes as RENDERED, and ShapeDispatchRunnable is attached to mark the remaining
 * shapes DONE. The isAvailableForDraw flag is cleared while work is pending, set only when a
 * result is stored, and cleared again by cancelRendering and recycle.
 */
package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.RxJavaUtils;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.utilities.rx.SimpleSingleObserver;
import com.pspdfkit.internal.utilities.threading.PriorityScheduler;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import l10.c_2;

import x10.e0_2;

import y10.e_2;
import y10.h_2;
import y10.k;
import y10.u_2;
import y10.x_2;

public final class ShapeRenderer implements Recyclable {
    /**
     * Last rendered bitmap. render reuses it when the size matches, and both render and recycle
     * access it under this instance's lock.
     */
    private Bitmap bitmap;
    /**
     * Canvas bound to the current bitmap; it is used only inside the synchronized block in render.
     */
    private final Canvas bitmapCanvas;
    private final Paint fillPaint;
    private boolean isAvailableForDraw;
    private final Paint paint;
    private final PriorityScheduler renderScheduler;
    /**
     * Observer of the pending render; cancelRendering disposes it, and onSuccess clears it.
     */
    private c_2 renderDisposable;
    private final Matrix renderMatrix;
    private Rect renderedRect;

    public ShapeRenderer(Paint paint2, Paint fillPaint2) {
        this.renderMatrix = new Matrix();
        this.isAvailableForDraw = false;
        this.bitmap = null;
        this.renderedRect = new Rect();
        this.bitmapCanvas = new Canvas();
        // Copies of the caller's paints, so later edits to those paints do not change rendering;
        // fillPaint stays null when none is given.
        this.paint = new Paint(paint2);
        if (fillPaint2 != null) {
            this.fillPaint = new Paint(fillPaint2);
        } else {
            this.fillPaint = null;
        }
        this.renderScheduler = Modules.getThreading().getNewPriorityScheduler("pspdfkit-shape-render", 1);
    }

    /**
     * Static entry used by RenderResultConsumer to publish a finished render.
     */
    public static void completeRender(ShapeRenderer renderer, List list, Rect rect, Bitmap bitmap) {
        renderer.storeRenderResult(list, rect, bitmap);
    }

    /**
     * Static entry used by ShapeDispatchRunnable with kind 0.
     */
    public static void finishShapes(List list) {
        markShapesDone(list);
    }

    // Power-of-two downscale factor that keeps the bitmap within the maximum image size.
    private int getRequiredSampleSize(Rect rect) {
        int clampImageWidthToMaximum = DrawingUtils.clampImageWidthToMaximum(rect.width(), -1, null);
        int clampImageHeightToMaximum = DrawingUtils.clampImageHeightToMaximum(rect.height(), -1, null);
        // The larger of the two ceiled size ratios goes to ceilToPowerOf2; for example, a width of
        // 3000 clamped to 2000 gives ratio 1.5, which ceils to 2, and an unclamped height gives 1,
        // so the maximum passed on is 2.
        return MathUtils.ceilToPowerOf2((int) Math.max(Math.ceil((double) (((float) rect.width()) / ((float) clampImageWidthToMaximum))), Math.ceil((double) (((float) rect.height()) / ((float) clampImageHeightToMaximum)))));
    }

    /**
     * Only shapes at DONE advance to RENDERED, so IN_PROGRESS shapes keep their state. The bitmap
     * and rectangle are published before the flag is set.
     */
    private void storeRenderResult(List<? extends Shape> list, Rect rect, Bitmap bitmap2) {
        for (Shape next : list) {
            if (next.getDrawingProgress() == Shape.DrawingProgress.DONE) {
                next.setDrawingProgress(Shape.DrawingProgress.RENDERED);
            }
        }
        this.bitmap = bitmap2;
        this.renderedRect = rect;
        this.isAvailableForDraw = true;
    }

    private static void markShapesDone(List<? extends Shape> list) {
        for (Shape next : list) {
            // Anything not already RENDERED or still IN_PROGRESS becomes DONE, so a RENDERED shape
            // is never moved back.
            if (next.getDrawingProgress() != Shape.DrawingProgress.RENDERED && next.getDrawingProgress() != Shape.DrawingProgress.IN_PROGRESS) {
                next.setDrawingProgress(Shape.DrawingProgress.DONE);
            }
        }
    }

    private void renderDelayedBody(Rect rect, List<? extends Shape> list, Matrix matrix, float f, long j, final CompletableEmitter completableEmitter) {
        // Disposes any earlier render first, so only the latest request can complete.
        cancelRendering();
        SimpleSingleObserver<Bitmap> observer = new SimpleSingleObserver<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Clears the reference before completing, so a later cancelRendering does not
                // dispose a finished observer.
                ShapeRenderer.this.renderDisposable = null;
                // Completes the emitter only when neither the observer nor the emitter has been
                // disposed.
                if (!isDisposed() && !((t10.c_2.a_2) completableEmitter).isDisposed()) {
                    ((t10.c_2.a_2) completableEmitter).a();
                }
            }
        };
        render(rect, list, matrix, f, j).a(observer);
        // Stored after subscribing so that the next call or cancelRendering can dispose this
        // render.
        this.renderDisposable = observer;
    }

    private Single<Bitmap> render(Rect rect, List<? extends Shape> list, final Matrix pdfToViewTransformation, final float currentScale, long delayMillis) {
        // With an empty list or an empty rectangle nothing is drawn; the rectangle is copied into
        // renderedRect and the shared u_2.b instance is returned.
        if (list.size() != 0 && !rect.isEmpty()) {
            this.isAvailableForDraw = false;
            // Copies of the rectangle and list, so changes the caller makes after this call do not
            // alter the pending work.
            final Rect renderRect = new Rect(rect);
            final ArrayList<Shape> shapesToRender = new ArrayList<>(list);
            this.renderMatrix.set(pdfToViewTransformation);
            x_2 renderSingle = Single.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() {
                    // The bitmap is the rectangle size divided by the sample size with integer
                    // division; for example, 3000x1000 at sample size 2 gives 1500x500.
                    int sampleSize = getRequiredSampleSize(renderRect);
                    int width = renderRect.width() / sampleSize;
                    int height = renderRect.height() / sampleSize;
                    Bitmap bitmap;
                    // The lock keeps recycle from recycling the bitmap while it is being cleared
                    // or drawn.
                    synchronized (ShapeRenderer.this) {
                        bitmap = ShapeRenderer.this.bitmap;
                    // A bitmap of the same size is cleared to transparent and reused; otherwise
                    // the old one is recycled and a new ARGB_8888 bitmap is bound to the canvas.
                    if (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height) {
                        bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        bitmapCanvas.setMatrix(null);
                    } else {
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmapCanvas.setBitmap(bitmap);
                        bitmapCanvas.setMatrix(null);
                    }
                    bitmapCanvas.save();
                    // Scaling and then translating maps a view point p to (p - left) / sampleSize;
                    // for example, with left 100 and sample size 2, x 300 lands at bitmap x 100.
                    if (sampleSize != 1) {
                        float scale = 1.0f / sampleSize;
                        bitmapCanvas.scale(scale, scale);
                    }
                    bitmapCanvas.translate(-renderRect.left, -renderRect.top);
                    for (Shape shape : shapesToRender) {
                        // Shapes still IN_PROGRESS are left out of the bitmap.
                        if (shape.getDrawingProgress() != Shape.DrawingProgress.IN_PROGRESS) {
                            shape.setCurrentPageScaleAndMatrix(currentScale, pdfToViewTransformation);
                            shape.draw(bitmapCanvas, paint, fillPaint);
                        }
                    }
                    bitmapCanvas.restore();
                    return bitmap;
                    }
                }
            }).p(this.renderScheduler.priority(5));
            e0_2 delayTimer = Observable.p(delayMillis, TimeUnit.MILLISECONDS, h20.a_2.b);
            // The render result is combined with the delay timer and moved to k10.b_2.a(). On
            // success, RenderResultConsumer stores the bitmap together with the snapshot list and
            // rectangle.
            k resultSingle = new e_2<>(renderSingle, delayTimer).l(k10.b_2.a()).f(new RenderResultConsumer(this, shapesToRender, renderRect));
            // Kind 0 makes this action call finishShapes on the same snapshot list.
            ShapeDispatchRunnable finishAction = new ShapeDispatchRunnable(0, shapesToRender);
            return new h_2<>(resultSingle, finishAction);
        }
        this.renderedRect = new Rect(rect);
        return (Single<Bitmap>) (Single) u_2.b;
    }

    public void cancelRendering() {
        // The flag is cleared before disposing, so readers stop using the bitmap at once. The
        // field then holds whatever safelyDispose returns.
        this.isAvailableForDraw = false;
        this.renderDisposable = RxJavaUtils.safelyDispose(this.renderDisposable);
    }

    @Override
    public void finalize() throws Throwable {
        // Shuts down the dedicated scheduler when this renderer is collected.
        this.renderScheduler.shutdown();
        super.finalize();
    }

    public Bitmap getBitmap() {
        // May return null, or a bitmap that is being redrawn; isAvailableForDraw checks the flag,
        // that the bitmap is non-null and that it is not recycled.
        return this.bitmap;
    }

    public Rect getRenderedRect() {
        return this.renderedRect;
    }

    public boolean isAvailableForDraw() {
        Bitmap bitmap2;
        return this.isAvailableForDraw && (bitmap2 = this.bitmap) != null && !bitmap2.isRecycled();
    }

    @Override
    public void recycle() {
        // Cancelling first keeps a pending render from publishing a bitmap after it has been
        // recycled here.
        cancelRendering();
        synchronized (this) {
            Bitmap bitmap2 = this.bitmap;
            if (bitmap2 != null) {
                bitmap2.recycle();
                this.bitmap = null;
            }
        }
    }

    public Completable renderDelayed(Rect rect, List<? extends Shape> list, Matrix matrix, float f, long j) {
        // Nothing runs until the Completable is subscribed; each subscription starts a fresh
        // render and cancels the previous one.
        CompletableOnSubscribe onSubscribe = emitter -> renderDelayedBody(rect, list, matrix, f, j, emitter);
        return new t10.c_2(onSubscribe);
    }
}
