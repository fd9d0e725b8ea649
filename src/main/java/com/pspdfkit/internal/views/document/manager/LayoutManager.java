package com.pspdfkit.internal.views.document.manager;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.instant.internal.document.DispatchingRunnable;
import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.RxJavaUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.utils.Size;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import schedulers.SchedulerProvider;

import disposables.DisposableHandle;

import functions.ActionTask;

/**
 * Holds information about how the document pages are laid out.
 */
public abstract class LayoutManager {

    protected static final int DEFAULT_SCROLL_ON_PAGE_CHANGED_DELAY = 100;
    protected static final int DEFAULT_ZOOM_ON_PAGE_CHANGED_DELAY = 500;
    protected static final float DOUBLE_TAP_ZOOM_FACTOR = 2.5f;

    protected static final int ANIM_NONE_MS = 0;
    protected static final int ANIM_SNAP_MS = 200;
    public static final int MIN_SCROLL_DISTANCE_DP = 32;
    public static final int MIN_FLING_SPEED_FOR_PAGE_CHANGE = 2000;
    public static final int SNAP_TO_PAGE_DELAY = 50;
    public static final int PAGE_NOT_SET = -1;
    private final Completable snapToPageDelayCompletable = Completable.timer(SNAP_TO_PAGE_DELAY,
        TimeUnit.MILLISECONDS, SchedulerProvider.get());
    private final ActionTask snapToPageAction = new DispatchingRunnable(4, this);
    protected final PdfDocument document;
    protected final DocumentView dv;
    protected final int pageSpacing;
    protected ViewState pendingViewStateForRestore;
    protected final PageIndexConverter pageIndexConverter;
    protected int screenWidth;
    protected int screenHeight;
    protected final float defaultZoomScale;
    protected final float minZoomScale;
    protected final float maxZoomScale;
    protected int insetLeft = 0;
    protected int insetTop = 0;
    protected int insetOffsetLeft = 0;
    protected int insetOffsetTop = 0;
    protected boolean isTouching = false;
    @Nullable private DisposableHandle snapToPageDisposable = null;
    private final List<Runnable> onScrollRunnables = new ArrayList<>();

    public static int adaptFlingVelocityForPaginatedScrolling(
        float zoomLevel, int distance, int velocity
    ) {
        // A change of sign between the scrolled distance and the fling velocity means the finger
        // reversed direction before release.
        final boolean directionHasChanged =
            Math.signum(distance) != Math.signum(velocity);
        // The minimum distance grows with zoom; at zoom 2.0 the scroll must cover at least 64 px
        // before the fling is kept.
        final boolean isScrollDistanceBelowMinimumDistance =
            Math.abs(distance) < MIN_SCROLL_DISTANCE_DP * zoomLevel;

        // A return of 0 cancels the fling so paginated scrolling stays on the current page.
        if (directionHasChanged || isScrollDistanceBelowMinimumDistance) {
            // Don't fling if scrolling direction has been changed or the scrolling
            // distance is less than the minimum scroll distance.
            return 0;
        } else {
            return velocity;
        }
    }

    public static void fling(
        Scroller scroller,
        int startX,
        int startY,
        int velocityX,
        int velocityY
    ) {
        // The fling bounds are left fully open here, so any clamping to the document edges has to
        // be applied by the caller.
        scroller.fling(startX, startY, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    private boolean isSnapToPageActionScheduled() {
        return snapToPageDisposable != null && !snapToPageDisposable.isDisposed();
    }

    public LayoutManager(DocumentView dv, int screenWidth, int screenHeight, float defaultZoomScale,
                         float minZoomScale, float maxZoomScale, int pageSpacing, PageIndexConverter pageIndexConverter) {
        this.dv = dv;
        this.document = dv.getDocument();
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.defaultZoomScale = defaultZoomScale;
        this.minZoomScale = minZoomScale;
        this.maxZoomScale = maxZoomScale;
        this.pageSpacing = pageSpacing;
        this.pageIndexConverter = pageIndexConverter;
    }

    public float getDefaultZoomScale() {
        return defaultZoomScale;
    }

    public DocumentView getDocumentView() {
        return dv;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public float getMaxZoomScale() {
        return maxZoomScale;
    }

    public float getMinZoomScale() {
        return minZoomScale;
    }

    /**
     * Returns a Matrix which can be used to convert coordinates in a PDF coordinate system
     * into the current layout coordinates.
     */
    public Matrix getPdfToPageLayoutTransformation(int pageIndex, @Nullable Matrix matrix) {
        // A caller-supplied matrix is reset and reused to avoid an allocation; any transform it
        // held before is discarded.
        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }

        // Scale PDF coordinates to screen pixel size.
        final int pageHeight = getPageHeight(pageIndex);
        // Ratio of laid-out page height in px to PDF page height in points; for example a
        // 792-point page laid out 1584 px tall gives 2.0. Width is scaled by the same factor, so
        // the page aspect ratio is kept.
        final float scale = pageHeight / this.document.getPageSize(pageIndex).height;
        // The negative y scale flips the axis, because PDF y grows upwards from the bottom while
        // layout y grows downwards from the top.
        matrix.setScale(scale, -scale);
        // The translation runs after the flip, so PDF y = 0 lands on the bottom edge (pageHeight)
        // and PDF y = page height lands on 0. Applying the translation before the scale would move
        // the page out of view.
        matrix.postTranslate(0, pageHeight);
        return matrix;
    }

    /**
     * View specific scroll of the specific page in px.
     */
    public abstract int getPageX(int pageIndex);

    /**
     * View specific scroll of the specific page in px.
     */
    public abstract int getPageY(int pageIndex);

    /**
     * The scroll of the view which is currently seen on the screen.
     */
    public abstract int getViewportX(int pageIndex);

    /**
     * The scroll of the view which is currently seen on the screen.
     */
    public abstract int getViewportY(int pageIndex);

    /**
     * Draw document page on screen with specific width and height.
     */
    public abstract int getPageWidth(int pageIndex);

    /**
     * Draw document page on screen with specific width and height.
     */
    public abstract int getPageHeight(int pageIndex);

    /**
     * Scroll document to the specific rectangle.
     */
    public abstract void scrollTo(RectF rect, int maxWidth, long durationMs, boolean b);

    /**
     * Scroll document with specific x and y offset.
     */
    public abstract void scrollBy(int dx, int dy, int durationMs);

    public abstract float getZoomScale(int pageIndex);

    /**
     * Zoom document to specific rectangle inside the page.
     */
    public abstract void zoomToPageRect(RectF rect, int pageIndex, long durationMs);

    /**
     * Zoom document to specific rectangle inside the view.
     */
    public abstract void zoomToScreenRect(RectF rect, long durationMs);

    /**
     * Calculates the number of pixels the closest scroller can be scrolled horizontally, this
     * is the same as computeHorizontalScrollRange() - computeHorizontalScrollExtent().
     */
    public abstract int getHorizontalScrollbarRange();

    /**
     * Gets the current offset of the horizontal scroll bars of the closest scroller.
     */
    public abstract int getHorizontalScrollbarOffset();

    /**
     * Calculates the number of pixels the closest scroller can be scrolled vertically, this
     * is the same as computeVerticalScrollRange() - computeVerticalScrollExtent().
     */
    public abstract int getVerticalScrollbarRange();

    /**
     * Gets the current offset of the vertical scroll bars of the closest scroller.
     */
    public abstract int getVerticalScrollbarOffset();

    public abstract int getMaxScrollX();

    public abstract int getMaxScrollY();

    /**
     * Core layout function. This function measures and layouts each child according to its type of
     * layout params
     *
     * @param widthSpec  width MeasureSpec that is passed to onMeasure()
     * @param heightSpec height MeasureSpec that is passed to onMeasure()
     */
    public abstract void measureChild(PageLayout child, int widthSpec, int heightSpec);

    public abstract void layoutChild(PageLayout view);

    /**
     * Scroll and zoom to a specified point with scale
     */
    public abstract void zoomTo(int x, int y, int page, float scale, long scrollTime, long zoomTime);

    /**
     * Scroll and zoom to a specified point with default zoomTime
     */
    public void zoomTo(int x, int y, int page, float scale, long scrollTime) {
        zoomTo(x, y, page, scale, scrollTime, DEFAULT_ZOOM_ON_PAGE_CHANGED_DELAY);
    }

    /**
     * Scroll and zoom to a specified point with specified amount. Used when user is doing a pinch zoom gesture.
     * @param x - x axis of gesture (pivot of zoom)
     * @param y - y axis of gesture (pivot of zoom)
     * @param page - the currently active page to zoom on
     * @param scale - the absolute level of zoom
     * @param time - the timeframe of this event
     */
    public abstract void zoomBy(int x, int y, int page, float scale, long time);

    /**
     * Use this when you have a rectangle that you want to fit in the current viewport. Use by things like forms
     */
    public abstract void smartZoom(RectF bbox, int page, long scrollTime);

    /**
     * Use this when you have a rectangle that you want to fit in the screen
     */
    public abstract void zoomTo(RectF bbox, int paddingPX, long time);

    public abstract void setPage(int page);

    /**
     * Scrolls to the specified page.
     *
     * @param page                    The page to scroll to.
     * @param usePlaybackIfAvailable  Whether to use the more sophisticated playback mechanism if possible.
     *                                Has to be false for scrolling in response to user interaction.
     */
    public abstract void setPage(int page, boolean usePlaybackIfAvailable);

    public void setPageForZooming(int page) {
        setPage(page, false);
    }

    public void postSnapToPage() {
        RxJavaUtils.safelyDispose(snapToPageDisposable);
        // Each call disposes the previous timer first, so a burst of calls leads to a single snap,
        // 50 ms after the last one.
        snapToPageDisposable = snapToPageDelayCompletable.subscribe(snapToPageAction);
    }

    public abstract void snapToPage();

    /**
     * Snaps to the exact position of the page, without checking if the event was
     * manually triggered or not
     */
    public abstract void snapToPage(boolean ignoreTouchingState);

    public abstract int getCurrentPageIndex();

    /**
     * Scroll view by specific dx and dy.
     */
    public abstract boolean onScroll(int dx, int dy);

    /**
     * Get top-most view in the layout for the specified point.
     *
     * @param x location of the point
     * @param y location of the point
     * @return top page index for the specified x and y coordinates
     */
    public abstract int getPageIndex(int x, int y);

    /**
     * Fling on the screen with specific velocity.
     */
    public abstract boolean onFling(int velocityX, int velocityY);

    public abstract boolean onScaleBegin(float scaleFactor, float x, float y);

    public abstract boolean onScale(float scaleFactor, float x, float y);

    public abstract void onScaleEnd(float scaleFactor);

    public abstract boolean onDoubleTap(int offsetScreenX, int offsetScreenY);

    public abstract boolean onDown();

    public abstract void onUp(boolean over);

    /**
     * Calculates the width of pages takes into account internal page layout.
     *
     * @param pageIndex adapter index
     */
    public abstract Size getUnscaledPageSize(int pageIndex);

    /**
     * @return Returns whether the manager is currently animating or not.
     */
    public abstract boolean isZooming();

    /**
     * @return Returns whether the manager is currently scrolling the view.
     * Calling this method will update the scroll offsets.
     */
    public abstract boolean computeScroll();

    /**
     * Snap the specified rectangle to page bounds.
     * Note, this will not make the rect fit physically on the page, but will snap e.g. the bounds.
     *
     * @param rect The rect that should be snapped to the page. The given instance will be modified.
     * @return The modified rect.
     */
    public abstract RectF snapRectToPage(RectF rect);

    public abstract int getSiblingPageIndex(int pageIndex);

    public abstract int getAdapterIndex(int originalPageIndex, int siblingPageIndex);

    public boolean isIdle() {
        // Idle requires that nothing is animating, scrolling, waiting to snap, queued for the next
        // scroll pass or waiting to restore a view state. computeScroll() also advances scroll
        // offsets as a side effect.
        return !isZooming() && !computeScroll() && !isSnapToPageActionScheduled()
            && onScrollRunnables.isEmpty() && pendingViewStateForRestore == null;
    }

    public boolean isRestoringViewState() {
        return pendingViewStateForRestore != null;
    }

    public boolean isTouching() {
        return isTouching;
    }

    public ViewState getViewState() {
        // A view state that is still pending is returned as it stands. This keeps a save that runs
        // before the restore finishes from storing the default layout instead.
        if (pendingViewStateForRestore == null) {
            return new ViewState(getVisiblePdfRect(), getCurrentPageIndex(), getZoomScale(getCurrentPageIndex()));
        } else {
            // We're currently right after the view has been created and ViewState is applied.
            // If we return getVisiblePdfRect(), we'd get the current (default) state,
            // which is not what we want in this case.
            return pendingViewStateForRestore;
        }
    }

    /**
     * Returns the visible PDF rect for the current page.
     */
    public RectF getVisiblePdfRect() {
        final RectF rect = getVisiblePageRect();
        final Matrix matrix = getPdfToPageLayoutTransformation(getCurrentPageIndex(), null);
        TransformationUtils.convertViewRectToPdfRect(rect, matrix);
        return rect;
    }

    public RectF getVisiblePageRect() {
        return getVisiblePageRect(getCurrentPageIndex());
    }

    /**
     * Returns the rectangle that is visible for the provided page index, in page coordinates.
     */
    public RectF getVisiblePageRect(int page) {
        RectF visibleRect = new RectF();
        // The page origin is subtracted from the view scroll, so the rect is relative to the
        // page's own top-left corner and may extend past the page edges.
        visibleRect.left = dv.getScrollX() - getPageX(page);
        visibleRect.top = dv.getScrollY() - getPageY(page);
        visibleRect.right = visibleRect.left + screenWidth;
        visibleRect.bottom = visibleRect.top + screenHeight;
        return visibleRect;
    }

    public RectF getVisibleScreenRect() {
        return getVisiblePageRect();
    }

    /**
     * Set our layout to key view state. This will work only immediately after
     * the view was created before any other user interaction.
     *
     * @param viewState The view state to apply.
     */
    public void setViewState(final ViewState viewState) {
        // Compute the rectangle that we need to zoom into in the new layout.
        this.pendingViewStateForRestore = viewState;
        // The page is set first so the layout for that page exists. The zoom itself is deferred to
        // the next scroll pass, when page positions are valid.
        setPageForZooming(viewState.currentPageIndex);
        postOnScroll(() -> {
            RectF visiblePdfRect = viewState.visiblePdfRect;

            // Convert given PDF view port center to response view zoom and transform.
            final PointF center = DrawingUtils.getRectCenter(visiblePdfRect);
            Matrix convertFrom = getPdfToPageLayoutTransformation(viewState.currentPageIndex, null);
            TransformationUtils.convertPdfPointToViewPoint(center, convertFrom);

            // Compute the view port as a rect from these stats.
            int screenWidth = (int) (getScreenWidth() / viewState.currentZoom);
            int screenHeight = (int) (getScreenHeight() / viewState.currentZoom);
            // The rect is centred on the saved PDF centre converted to layout coordinates, so the
            // restored view keeps the same focal point even if screen size changed.
            float left = center.x - (float) screenWidth / 2.0f;
            float top = center.y - (float) screenHeight / 2.0f;
            float right = center.x + (float) screenWidth / 2.0f;
            float bottom = center.y + (float) screenHeight / 2.0f;

            RectF zoomRect = new RectF(left, top, right, bottom);
            // The rect is snapped to the page so the restored view does not zoom onto space
            // outside the page.
            zoomRect = snapRectToPage(zoomRect);

            zoomToPageRect(zoomRect, viewState.currentPageIndex, ANIM_NONE_MS);

            // The pending state is cleared only if no newer setViewState call replaced it in the
            // meantime, so a stale runnable neither cancels nor reports a later restore.
            if (pendingViewStateForRestore == viewState) {
                pendingViewStateForRestore = null;
                dv.onViewStateRestored(viewState);
            }
        });
    }

    /**
     * Will be triggered when layout size changes.
     *
     * @param screenWidth  new screen width
     * @param screenHeight new screen height
     */
    public void onSizeChanged(int screenWidth, int screenHeight) {
        // The offset is the change in the view's position since the last call. It has to be
        // computed before insetLeft and insetTop are overwritten below.
        insetOffsetLeft = dv.getLeft() - insetLeft;
        insetOffsetTop = dv.getTop() - insetTop;
        insetLeft = dv.getLeft();
        insetTop = dv.getTop();
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // The visible rect is read after the new screen size is stored, so its width and height
        // already reflect the new size; right and bottom are then rebuilt from the shifted origin.
        final RectF currentRect = getVisibleScreenRect();
        currentRect.left += insetOffsetLeft;
        currentRect.top += insetOffsetTop;
        currentRect.right = currentRect.left + this.screenWidth;
        currentRect.bottom = currentRect.top + this.screenHeight;
        zoomToScreenRect(currentRect, ANIM_NONE_MS);
        isTouching = false; // We can't be touching if our layout just changed.
        postSnapToPage(); // Schedule snapping to page.
    }

    public void executeOnScrollRunnables() {
        // Runnables queued while this loop runs would fail the iteration, and clear() afterwards
        // drops every entry. Runnables should therefore not post new ones from inside run().
        for (Runnable runnable : onScrollRunnables) {
            runnable.run();
        }
        onScrollRunnables.clear();
    }

    public void postOnScroll(Runnable runnable) {
        onScrollRunnables.add(runnable);
    }

    /**
     * Class that keeps a view state for restoring.
     *
     * Note that the current page number or view port can change between creation of the view state
     * and using it in the {@link LayoutManager#setViewState(ViewState)} method.
     */
    public static class ViewState implements Parcelable {

        /**
         * PDF rect of the visible view port.
         */
        public final RectF visiblePdfRect;

        /**
         * Current zoom in the document.
         */
        public final float currentZoom;

        /**
         * Current page index in the document.
         */
        public final int currentPageIndex;

        /**
         * Creates a new view state.
         *
         * @param visiblePdfRect The visible PDF rect of the layout, in PDF coordinates (not screen coordinates).
         * @param currentPageIndex The current page index in the document.
         * @param currentZoom The current zoom level in the layout.
         */
        public ViewState(RectF visiblePdfRect, int currentPageIndex, float currentZoom) {
            this.visiblePdfRect = visiblePdfRect;
            this.currentZoom = currentZoom;
            this.currentPageIndex = currentPageIndex;
        }

        public ViewState(Parcel in) {
            // Reads must follow the exact order of writeToParcel: rect, then page index, then
            // zoom.
            visiblePdfRect = (RectF) in.readParcelable(RectF.class.getClassLoader());
            currentPageIndex = in.readInt();
            currentZoom = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Changing this field order breaks reading of parcels written by the other order.
            dest.writeParcelable(visiblePdfRect, flags);
            dest.writeInt(currentPageIndex);
            dest.writeFloat(currentZoom);
        }

        public static final Creator<ViewState> CREATOR = new Creator<ViewState>() {
            @Override
            public ViewState createFromParcel(Parcel in) {
                return new ViewState(in);
            }

            @Override
            public ViewState[] newArray(int size) {
                return new ViewState[size];
            }
        };

        @Override
        public String toString() {
            return "ViewState{" +
                "visibleRectCenter=" + new PointF(visiblePdfRect.centerX(), visiblePdfRect.centerY()) +
                ", currentZoom=" + currentZoom +
                ", currentPageIndex=" + currentPageIndex +
                '}';
        }
    }
}
