package com.pspdfkit.internal.views.page;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.utilities.RxJavaUtils;
import com.pspdfkit.internal.utilities.RxQueue;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitDetector;
import com.pspdfkit.internal.views.page.subview.AnnotationsSubview;
import com.pspdfkit.internal.views.page.subview.DrawableSubview;
import com.pspdfkit.internal.views.page.subview.LowResSubview;
import com.pspdfkit.internal.views.page.subview.TextBlocksSubview;
import com.pspdfkit.internal.views.page.subview.TileSubview;
import com.pspdfkit.internal.views.utils.gestures.GestureReceiver;
import com.pspdfkit.internal.views.utils.gestures.SimpleGestureReceiver;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.utils.PdfLog;

import h20.a_2;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.g_2;

import ui.viewtree.w0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import k10.b_2;

import l10.c_2;

import u10.h_2;

/**
 * Page view handles setting up and displaying the actual content of the page -- text, graphics,
 * images, annotations...
 */
public class PageView extends View implements Recyclable, AnnotationProvider.OnAnnotationUpdatedListener {

    private static final int PAGE_RENDERING_DEBOUNCE_MS = 50;
    private static final Integer EVENT_REFRESH_RENDERING = 1;

    /** Interface for receiving updates about the rendering process. */
    public interface OnPageRenderedListener {
        void onPageRendered(final PageView pageView, final RenderType renderType);
    }

    /** Interface to receive events happening on the page view. */
    public interface PageViewListener extends OnPageRenderedListener {
        boolean onPageViewClicked(final PageView pageView, final MotionEvent event,
                                  final PointF pdfCoordinates, final Annotation clickedAnnotation);

        boolean onPageViewLongPress(final PageView pageView, final MotionEvent event,
                                    final PointF pdfCoordinates, final Annotation pressedAnnotation);
    }

    public enum RenderType {
        LowRes,
        Detail
    }

    /**
     * Common functionality for various page view subviews that handle rendering.
     */
    public abstract static class Subview implements Recyclable {

        protected static final int PAGE_NOT_SET = -1;

        /** The page view this subview belongs to. */
        protected final PageView pageView;
        protected PageLayout.State state;

        public Subview(@NonNull final PageView pageView) {
            this.pageView = pageView;
        }

        /** Draw the contents of this subview in the given canvas. */
        public abstract boolean draw(@NonNull final Canvas canvas);

        /** Inform the subview that the page display has changed. */
        public abstract void updateView();

        /** Bind this subview to a page. */
        public void bind(@NonNull final PageLayout.State state) {
            this.state = state;
        }

        @Override
        public void recycle() {
            state = null;
        }
    }

    /** Subview managing the low resolution image of the page. */
    private final LowResSubview lowResSubview;
    /** Subview managing the high resolution tiles of the page. */
    private final TileSubview tileSubview;
    /** Page view subsystem managing and displaying various drawables on top of the page. */
    private final DrawableSubview drawableSubview;
    AnnotationsSubview annotationsSubview;
    private @Nullable TextBlocksSubview textBlocksSubview;

    /** Listeners to receive updates regarding the rendering process. */
    private final List<OnPageRenderedListener> onPageRenderedListeners = new ArrayList<>();

    private final PageViewListener pageViewListener;

    private final String LOG_TAG = "PSPDF.PageView";

    private final SimpleGestureReceiver.OrderedGestureReceiverGroup pageViewGestureReceiver;
    private final PageLayout pageLayout;

    private PageLayout.State state;

    /**
     * Flags set when an annotation has already handled a click or long press, so that the page view
     * does not handle the same gesture again.
     */
    private boolean annotationClicked = false;
    private boolean annotationLongPressed = false;

    /**
     * This rx queue is posted to whenever the page should re-render itself.
     *
     * Posted events are de-bounced and consumed for rendering on the main thread.
     */
    private final RxQueue<Integer> renderingQueue = new RxQueue<>();

    /** Rx binding disposable for safely disposing the rendering queue. */
    @Nullable private c_2 renderingQueueDisposable = null;

    public PageView(@NonNull final PageLayout parentView,
                    @NonNull final PageViewListener pageViewListener,
                    @NonNull final PdfConfiguration configuration,
                    @NonNull final ActionResolver actionResolver,
                    @NonNull final AnnotationHitDetector hitDetector) {
        super(parentView.getContext());

        this.pageLayout = parentView;
        this.pageViewListener = pageViewListener;

        // The page view listener is always registered so it also receives rendering updates.
        addRenderListener(pageViewListener);

        lowResSubview = new LowResSubview(this, configuration);
        tileSubview = new TileSubview(this, getContext().getResources().getDisplayMetrics());
        annotationsSubview = new AnnotationsSubview(this, actionResolver, new AnnotationClickListener(), new AnnotationLongPressListener(), configuration,
                                                    hitDetector);
        drawableSubview = new DrawableSubview(this);

        // Order matters: the annotations receiver sees each gesture first and sets the
        // clicked/long-pressed flags that the two page-level managers check afterwards.
        pageViewGestureReceiver = new SimpleGestureReceiver.OrderedGestureReceiverGroup(Arrays.asList(annotationsSubview.getGestureReceiver(),
                                                                                                      new PageViewClickManager(),
                                                                                                      new PageViewLongPressManager()));

        setFocusable(true);
        setDefaultFocusHighlightEnabled(false);
    }

    public void addRenderListener(OnPageRenderedListener onPageRenderedListener) {
        synchronized (onPageRenderedListeners) {
            onPageRenderedListeners.add(onPageRenderedListener);
        }
    }

    /** Bind the page to the required document and page. */
    public void bind(@NonNull final PageLayout.State state) {
        this.state = state;

        lowResSubview.bind(state);
        tileSubview.bind(state);
        annotationsSubview.bind(state);
        drawableSubview.bind(state);
        if (textBlocksSubview != null) {
            textBlocksSubview.bind(state);
        }

        // A new accessibility delegate is installed per bind, since it captures the document and
        // page index.
        w0_2.m(this, new PageViewAccessibilityDelegate(getParentView().getParentView(),
                                                       state.getDocument(),
                                                       state.getPageIndex()));

        // Text blocks load only after the subview has been bound to the new state.
        if (textBlocksSubview != null) {
            textBlocksSubview.loadTextBlocks();
        }

        prepareRenderingQueue();
        requestLayout();
    }

    public GestureReceiver getGestureReceiver() {
        return pageViewGestureReceiver;
    }

    /**
     * Returns the visible area of the page as a rect in the coordinates of the page.
     */
    public @NonNull Rect getLocalVisibleRect() {
        return pageLayout.getLocalVisibleRect();
    }

    /**
     * Returns the parent PageLayout view, which is the direct appropriate ancestor of the page view.
     */
    public PageLayout getParentView() {
        return pageLayout;
    }

    /**
     * Writes the PDF-View matrix transformation obtained from the {@link PageLayout} into the given matrix.
     */
    public void getPdfToPageViewTransformation(Matrix matrix) {
        pageLayout.getPdfToViewTransformation(matrix);
    }

    @Override
    public void onAnnotationCreated(final Annotation annotation) {
        //no-op
    }

    /**
     * Notify the view that the annotation overlay is ready to be rendered.
     */
    public void onAnnotationOverlayReady() {
        lowResSubview.onPageReadyForDisplay();
    }

    @Override
    public void onAnnotationRemoved(final Annotation annotation) {
        //no-op
    }

    @Override
    public void onAnnotationUpdated(final Annotation annotation) {
        annotationsSubview.onAnnotationUpdated(annotation);
    }

    @Override
    public void onAnnotationZOrderChanged(final int i, final List<Annotation> list, final List<Annotation> list1) {
        //no-op
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Wait until low res subview is prepared before rendering subsequent subviews.
        if (!lowResSubview.draw(canvas)) {
            return;
        }

        tileSubview.draw(canvas);
        if (textBlocksSubview != null) {
            textBlocksSubview.draw(canvas);
        }
        annotationsSubview.draw(canvas);

        // Draw any drawable providers
        drawableSubview.draw(canvas);
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Layout and size change both check low-res rendering since either can make the view first
        // non-empty.
        considerLowResRendering(getWidth(), getHeight());
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        considerLowResRendering(w, h);
    }

    public void onSubviewRendered(@NonNull final RenderType renderType) {
        notifyRenderListenersOfRendering(renderType);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Keyboard or accessibility clicks carry no event, coordinates or annotation, so the
        // listener receives nulls.
        return pageViewListener.onPageViewClicked(this, null, null, null);
    }

    @Override
    public void recycle() {
        state = null;

        // After recycle only the constructor's listener remains, matching the state right after
        // construction.
        synchronized (onPageRenderedListeners) {
            onPageRenderedListeners.clear();
            onPageRenderedListeners.add(pageViewListener);
        }

        lowResSubview.recycle();
        tileSubview.recycle();
        annotationsSubview.recycle();
        drawableSubview.recycle();
        if (textBlocksSubview != null) {
            textBlocksSubview.recycle();
        }
        // Disposing stops debounced events from reaching a recycled view; the field is replaced by
        // the returned value.
        renderingQueueDisposable = RxJavaUtils.safelyDispose(renderingQueueDisposable);
    }

    /**
     * Refresh the rendered image.
     *
     * @param force Pass `true` to force the refresh to occur, even if the page is not visible. Use with caution!
     */
    public void refreshRenderedImage(boolean force) {
        // Invisible pages skip refreshing unless forced, to avoid rendering work nobody sees.
        if (force || getLocalVisibleRect(new Rect())) {
            renderingQueue.post(EVENT_REFRESH_RENDERING);
        }
    }

    public void removeRenderListener(OnPageRenderedListener onPageRenderedListener) {
        synchronized (onPageRenderedListeners) {
            onPageRenderedListeners.remove(onPageRenderedListener);
        }
    }

    public void setDrawableProviders(List<PdfDrawableProvider> drawableProviders) {
        drawableSubview.setDrawableProviders(drawableProviders);
    }

    /**
     * Update the view. Call this when the page is updated.
     * @param forceReset  passed on to the tiling subview
     */
    public void updateView(boolean forceReset) {
        tileSubview.updateView(forceReset);
        annotationsSubview.updateView();
        drawableSubview.updateView();
        if (textBlocksSubview != null) {
            textBlocksSubview.updateView();
        }
    }

    @Override
    public boolean verifyDrawable(@NonNull Drawable who) {
        // Drawables from providers must be accepted here or their invalidations would not redraw
        // this view.
        return drawableSubview.managesDrawable(who) || super.verifyDrawable(who);
    }

    /**
     * Get text block that contains the given point.
     */
    public RectF getPageTextBlock(final int x, final int y) {
        // An unbound view returns an empty rect instead of touching a document.
        if (state == null) {
            return new RectF();
        }
        Matrix pdfToPageViewTransformation = getPdfToPageViewTransformation();
        PointF pagePoint = new PointF(x, y);
        TransformationUtils.convertViewPointToPdfPoint(pagePoint, pdfToPageViewTransformation);
        // 4 dp margin is both the search tolerance passed to the document and the outward inset of
        // the found rect; at a density of 2 it is 8 px each side.
        final int magnifierMarginInPx = ViewUtils.dpToPx(getContext(), 4);
        RectF textArea = state.getDocument().getPageTextRect(state.getPageIndex(), pagePoint, magnifierMarginInPx);
        if (textArea != null) {
            TransformationUtils.convertPdfRectToViewRect(textArea, pdfToPageViewTransformation);
            // Negative inset grows the rect by the margin on every side.
            textArea.inset(-magnifierMarginInPx, -magnifierMarginInPx);
        }
        // May be null when the document finds no text near the point.
        return textArea;
    }

    /**
     * Returns the PDF-View matrix transformation obtained from the {@link PageLayout}.
     */
    public Matrix getPdfToPageViewTransformation() {
        return pageLayout.getPdfToViewTransformation(null);
    }

    /**
     * Returns true when the tile subview has successfully rendered all tiles.
     */
    public boolean hasRenderedHighRes() {
        return tileSubview.allTilesRendered();
    }

    /**
     * Returns true when the low-res subview has successfully rendered bitmap.
     */
    public boolean hasRenderedLowRes() {
        return lowResSubview.hasRendered();
    }

    /**
     * Returns the page's visiblity to the user as determined by the parent {@link PageLayout}.
     */
    public boolean isPageVisibleToUser() {
        return pageLayout.isPageVisibleToUser();
    }

    /**
     * Post to render the page (if needed).
     */
    private void considerLowResRendering(final int newWidth, final int newHeight) {
        // Zero-sized layouts, as before first measure, never start low-res rendering.
        if (newWidth > 0 && newHeight > 0) {
            if (lowResSubview.needsRendering()) {
                lowResSubview.render();
            }
        }
    }

    /**
     * Receives rendering events as delivered by the rendering queue, and renders the underlying subviews to represent the requested rendering state.
     */
    private void renderQueuedPage(@Nullable Integer ignored) {
        // Debounced events may arrive after recycle or detach; with no bound state or window there
        // is nothing to render into.
        if (state == null || !isAttachedToWindow()) {
            return;
        }

        lowResSubview.render();
        tileSubview.render();
    }

    private void onRenderingQueueError(@NonNull Throwable error) {
        PdfLog.e(LOG_TAG, error, "Exception in rendering queue!");
    }

    /**
     * Iterate the render listeners and call their corresponding methods.
     */
    private void notifyRenderListenersOfRendering(RenderType renderType) {
        synchronized (onPageRenderedListeners) {
            // Iterating a copy lets a listener add or remove listeners during the callback without
            // a ConcurrentModificationException on the list.
            for (OnPageRenderedListener listener : new ArrayList<>(onPageRenderedListeners)) {
                listener.onPageRendered(this, renderType);
            }
        }
    }

    /**
     * Prepare the rx backed debounced rendering queue.
     */
    private void prepareRenderingQueue() {
        g_2<Integer> queue = renderingQueue.queue();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The delay scheduler is resolved once per bind; the debounce runs on it and results are
        // switched to the main thread before rendering.
        Scheduler scheduler = a_2.b;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Events posted within PAGE_RENDERING_DEBOUNCE_MS of each other collapse into one render,
        // so a burst of refresh requests redraws the page once. Each bind subscribes anew; recycle
        // disposes the previous subscription.
        renderingQueueDisposable = new h_2<>(queue, PAGE_RENDERING_DEBOUNCE_MS, unit, scheduler)
                                           .g(b_2.a())
                                           .i(this::renderQueuedPage, this::onRenderingQueueError, q10.a_2.c);
    }

    /**
     * The OnAnnotationClickListener in the AnnotationsSubview.
     */
    public class AnnotationClickListener implements AnnotationsSubview.OnAnnotationClickListener {
        @Override
        public boolean onAnnotationClicked(final AnnotationsSubview annotationsSubview,
                                           final Annotation clickedAnnotation,
                                           final MotionEvent motionEvent,
                                           final PointF pdfCoordinates,
                                           final PointF viewCoordinates) {
            // Set before notifying so PageViewClickManager, which runs after the annotations
            // receiver, ignores this tap and resets the flag.
            annotationClicked = true;
            return pageViewListener.onPageViewClicked(PageView.this, motionEvent, pdfCoordinates, clickedAnnotation);
        }
    }

    /**
     * The OnAnnotationLongPressListener in the AnnotationsSubview.
     */
    public class AnnotationLongPressListener implements AnnotationsSubview.OnAnnotationLongPressListener {
        @Override
        public boolean onAnnotationLongPress(AnnotationsSubview annotationsSubview,
                                             Annotation longPressedAnnotation,
                                             MotionEvent motionEvent,
                                             PointF pdfCoordinates,
                                             PointF viewCoordinates) {
            boolean consumed = pageViewListener.onPageViewLongPress(PageView.this, motionEvent, pdfCoordinates, longPressedAnnotation);
            // The flag is set only when the listener consumed the long press, so the page-level
            // long press handler skips the same gesture; an unconsumed press leaves it false.
            annotationLongPressed = consumed;
            return consumed;
        }
    }

    public class PageViewLongPressManager extends SimpleGestureReceiver {
        @Override
        public boolean isInterestedInLongPress(@NonNull MotionEvent event) {
            return true;
        }

        @Override
        public boolean onLongPress(@NonNull MotionEvent event) {
            // The flag is consumed here so it affects only the one gesture the annotation already
            // handled.
            if (annotationLongPressed) {
                // Annotation has already handled the long click
                annotationLongPressed = false;
                return false;
            }

            // Long presses outside the page's bounds are left to other receivers.
            if (!ViewUtils.isInView(PageView.this, event)) {
                return false;
            }

            PointF pdfCoordinates = new PointF(event.getX(), event.getY());
            TransformationUtils.convertViewPointToPdfPoint(pdfCoordinates, getPdfToPageViewTransformation());

            return pageViewListener.onPageViewLongPress(PageView.this, event, pdfCoordinates, null);
        }
    }

    public class PageViewClickManager extends SimpleGestureReceiver {
        @Override
        public boolean isInterestedInTap(@NonNull MotionEvent e) {
            return true;
        }

        @Override
        public boolean onTap(@NonNull MotionEvent event) {
            // Reset here so only the tap the annotation handled is skipped.
            if (annotationClicked) {
                // Annotation has already handled the click.
                annotationClicked = false;
                return false;
            }

            if (!ViewUtils.isInView(PageView.this, event)) {
                return false;
            }

            PointF pdfCoordinates = new PointF(event.getX(), event.getY());
            TransformationUtils.convertViewPointToPdfPoint(pdfCoordinates, getPdfToPageViewTransformation());

            return pageViewListener.onPageViewClicked(PageView.this, event, pdfCoordinates, null);
        }
    }
}
