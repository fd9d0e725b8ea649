/*
 * Lays out a document with one page per screen-sized viewport. The DocumentView's scroll position
 * picks which page's viewport is shown. Only the current page carries its own zoom (currPageScale)
 * and its own offset inside that viewport (currPageX, currPageY); every other page is sized with
 * defaultZoomScale and placed at a default offset. documentScroller animates the view's scroll
 * between viewports and pageScroller animates the current page's offset, and computeScroll
 * advances both each frame, switching the current page once the scroll lands exactly on another
 * viewport. Pinches, double taps and programmatic zooms go through the Zoomer, and snapToPage then
 * re-centres the page and raises it back to at least the default zoom.
 */
package com.pspdfkit.internal.views.document.manager.single_page.paginated;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.OverScroller;
import android.widget.Scroller;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.single_page.SinglePageLayoutManager;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.utils.Zoomer;
import com.pspdfkit.utils.Size;

abstract class PaginatedLayoutManager extends SinglePageLayoutManager {
    /**
     * Pinch threshold: onScale shifts the page to follow the focus point only when the new scale
     * exceeds this value by more than 0.01.
     */
    protected final float NON_ZOOMED_SCALE = 1.0f;
    /**
     * PDF-space point that was under the pinch focus when the pinch began; onScale moves the page
     * so this point stays under the focus.
     */
    private final PointF focusedPdfPoint = new PointF();
    /**
     * Scratch objects reused by onScale and onScaleBegin, so no point or matrix is allocated on
     * each scale event.
     */
    private final PointF tempPoint = new PointF();
    private final Matrix tempMatrix = new Matrix();
    /**
     * Set in onScaleBegin and cleared in onDown.
     */
    protected boolean wasZooming;
    /**
     * Offset of the current page's top-left corner inside its viewport, in view pixels. It is
     * negative when a zoomed page is larger than the screen, and it is kept between
     * getMinPageOffsetX/Y and getMaxPageOffsetX/Y except during a pinch.
     */
    protected int currPageX;
    protected int currPageY;
    protected int currPageIndex = 0;
    /**
     * View scroll position captured in onDown, when a touch starts.
     */
    protected int flingStartX;
    protected int flingStartY;
    /**
     * Zoom of the current page only; getZoomScale returns defaultZoomScale for every other page.
     */
    protected float currPageScale;
    /**
     * Whether the view scroll was last found exactly on the current viewport's origin. Double taps
     * are ignored while it is false, and pageScroller offsets are applied only while it is true.
     */
    protected boolean viewportSettled = true;
    /**
     * Page that was current before the last setNewCurrentPage; its child is laid out again once it
     * has fallen back to the default scale.
     */
    private int previousCurrPageIndex = 0;
    /**
     * Overall fling scroller.
     */
    protected OverScroller documentScroller;
    /**
     * True during a pinch only if the viewport was settled when the pinch began. While true,
     * scroller offsets are not clamped and snapToPage does nothing.
     */
    private boolean isZooming = false;
    /**
     * Current page scroller with coordinates in page view coordinate space.
     */
    protected Scroller pageScroller;
    private final Zoomer zoomer;

    public PaginatedLayoutManager(@NonNull DocumentView dv,
                                  int screenWidth, int screenHeight,
                                  float minZoomScale, float maxZoomScale, float zoomScale, int yPageSpacing,
                                  boolean fitToScreen, PageIndexConverter pageIndexConverter) {

        super(dv, screenWidth, screenHeight, minZoomScale, maxZoomScale, zoomScale, yPageSpacing, fitToScreen, pageIndexConverter);

        // Both scrollers and the Zoomer are bound to the view's context. The default offsets are
        // computed after super() because they read pageSizes and defaultZoomScale for page 0.
        final Context chx = dv.getContext();
        documentScroller = new OverScroller(chx);
        pageScroller = new Scroller(chx);
        zoomer = new Zoomer(dv, this);

        currPageX = getDefaultPageX();
        currPageY = getDefaultPageY();
    }

    // Clamps the screen rect to the page bounds, or to the screen where the page is smaller.
    private void clampScreenRectToPage(@NonNull RectF screenRect, int pageIndex) {
        // Bounds reach from the page's left/top offset (or 0 if the page starts inside the screen)
        // to the larger of page size and screen size. Example: currPageX -300, page width 1500,
        // screen width 1080 gives a horizontal range of -300 to 1500.
        final int left = Math.min(currPageX, 0);
        final int top = Math.min(currPageY, 0);
        final int right = Math.max(getPageWidth(pageIndex), screenWidth);
        final int bottom = Math.max(getPageHeight(pageIndex), screenHeight);

        final RectF bounds = new RectF(left, top, right, bottom);
        DrawingUtils.clampScreenRectToRect(screenRect, bounds);
    }

    @Override
    public int getCurrentPageIndex() {
        return currPageIndex;
    }

    @Override
    public void smartZoom(@NonNull RectF rect, int pageIndex, long duration) {
        // The rect is in page coordinates; adding the page offset moves it into screen coordinates
        // before a pivot is chosen against the screen span.
        final int minX = (int) rect.left + currPageX;
        final int maxX = (int) rect.right + currPageX;
        final int pivotX = Zoomer.calculateZoomOutPivot(minX, maxX, 0, screenWidth);

        final int minY = (int) rect.top + currPageY;
        final int maxY = (int) rect.bottom + currPageY;
        final int pivotY = Zoomer.calculateZoomOutPivot(minY, maxY, 0, screenHeight);

        // Scales so the rect's width fills the screen. Example: scale 1, screen 1080, rect 540
        // wide gives 2.0.
        float targetScale = currPageScale * screenWidth / rect.width();

        zoomer.performZoom(pivotX, pivotY, currPageScale, targetScale, duration);
    }

    @Override
    public void zoomToScreenRect(@NonNull RectF screenRect, long duration) {
        // The rect is not clamped to the page here, unlike zoomToPageRect.
        zoomToPageRectImpl(screenRect, currPageIndex, duration, false);
    }

    private int getDefaultPageX() {
        // Centres a page at default scale horizontally, or uses 0 when it is wider than the
        // screen. Example: screen 1080, width 600 × 1.5 = 900 gives 90. The size is read for
        // currPageIndex, whatever page is asked about.
        return (int) Math.max((screenWidth - pageSizes.get(currPageIndex).width * defaultZoomScale) / 2f, 0);
    }

    private int getDefaultPageY() {
        return (int) Math.max((screenHeight - pageSizes.get(currPageIndex).height * defaultZoomScale) / 2f, 0);
    }

    private boolean isViewportSettled(int pageIndex, boolean adjustViewport) {
        return isViewportSettled(pageIndex, adjustViewport, true);
    }

    private boolean isViewportSettled(int pageIndex, boolean adjustViewport, boolean animated) {
        // The viewport is settled only when the view scroll equals the page's viewport origin
        // exactly; any pixel of difference counts as unsettled.
        int adapterPageIndex = pageIndexConverter.getAdapterIndexFromPageIndex(pageIndex);
        final int dx = getViewportX(adapterPageIndex) - dv.getScrollX();
        final int dy = getViewportY(adapterPageIndex) - dv.getScrollY();

        boolean viewportSettled = dx == 0 && dy == 0;
        if (viewportSettled) {
            return true;
        }

        if (adjustViewport) {
            // Scrolls the remaining gap over 200 ms or at once; the method still returns false, so
            // callers see settling as still pending.
            documentScroller.startScroll(dv.getScrollX(), dv.getScrollY(), dx, dy, animated ? 200 : 0);
            dv.postInvalidateOnAnimation();
        }
        return false;
    }

    @Override
    public boolean computeScroll() {
        // The document scroller is used to move to another page (fling).
        if (documentScroller.computeScrollOffset()) {
            // Clamping keeps an overshooting OverScroller from scrolling the view past its
            // scrollable range.
            final int x = MathUtils.clamp(documentScroller.getCurrX(), 0, getMaxScrollX());
            final int y = MathUtils.clamp(documentScroller.getCurrY(), 0, getMaxScrollY());
            dv.scrollTo(x, y);
            dv.notifyIfPageChanged(getPageIndex(x, y));
            return true;
        } else {
            // The document scroller has stopped; check if it's settled on the right page.
            final int newPageIndex = getPageIndex(dv.getScrollX(), dv.getScrollY());
            // Checked without adjusting, so a finished fling only switches pages and never starts
            // a new scroll from here.
            viewportSettled = isViewportSettled(newPageIndex, false);
            // The page switch happens only when the scroll sits exactly on another page's
            // viewport; it resets that page's zoom and offset, and the frame ends there.
            if (viewportSettled && currPageIndex != newPageIndex) {
                // Settled down on another page; change the page index.
                setNewCurrentPage(newPageIndex);
                dv.notifyIfZoomed();
                dv.postInvalidateOnAnimation();
                return false;
            }

            dv.notifyIfZoomed();

            // Move the current page while the page scroller runs and the viewport is settled.
            if (pageScroller.computeScrollOffset() && viewportSettled) {
                // While pageScroller runs, its position becomes the page offset and the child is
                // laid out again, so the page moves by one step per frame.
                readCurrPageXYFromScroller();

                PageLayout child = dv.getChildWithPageIndex(currPageIndex);
                if (child != null) {
                    layoutChild(child);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Free space to the right of a page narrower than the screen, else 0. Example: page 800 px at
     * current scale, screen 1080 gives 280; a page 2000 px wide gives 0.
     */
    public int getMaxPageOffsetX() {
        final int pageWidth = (int) (pageSizes.get(currPageIndex).width * currPageScale);
        return Math.max(screenWidth - pageWidth, 0);
    }

    public int getMaxPageOffsetY() {
        final int pageHeight = (int) (pageSizes.get(currPageIndex).height * currPageScale);
        return Math.max(screenHeight - pageHeight, 0);
    }

    /**
     * Negative overflow of a page wider than the screen, else 0. Example: page 2000 px, screen
     * 1080 gives -920, so currPageX may range from -920 to 0.
     */
    public int getMinPageOffsetX() {
        final int pageWidth = (int) (pageSizes.get(currPageIndex).width * currPageScale);
        return Math.min(screenWidth - pageWidth, 0);
    }

    public int getMinPageOffsetY() {
        final int pageHeight = (int) (pageSizes.get(currPageIndex).height * currPageScale);
        return Math.min(screenHeight - pageHeight, 0);
    }

    @Override
    public int getPageHeight(int page) {
        // The result is truncated to int, so sizes match the int offsets used for layout.
        return (int) (page == currPageIndex
                ? pageSizes.get(page).height * currPageScale
                : pageSizes.get(page).height * defaultZoomScale);
    }

    @Override
    public int getPageWidth(int page) {
        return (int) (page == currPageIndex
                ? pageSizes.get(page).width * currPageScale
                : pageSizes.get(page).width * defaultZoomScale);
    }

    @Override
    public int getPageX(int page) {
        int adapterPage = pageIndexConverter.getAdapterIndexFromPageIndex(page);
        // Page position in view coordinates: the page's viewport origin plus its offset inside it.
        int pageX = (page == currPageIndex) ? currPageX : getDefaultPageX();
        return getViewportX(adapterPage) + pageX;
    }

    @Override
    public int getPageY(int page) {
        int adapterPage = pageIndexConverter.getAdapterIndexFromPageIndex(page);
        int pageY = (page == currPageIndex) ? currPageY : getDefaultPageY();
        return getViewportY(adapterPage) + pageY;
    }

    @NonNull
    @Override
    public Size getUnscaledPageSize(int pageIndex) {
        return pageSizes.get(pageIndex);
    }

    @Override
    public float getZoomScale(int pageIndex) {
        return currPageIndex == pageIndex
                ? currPageScale
                : defaultZoomScale;
    }

    @Override
    public boolean isZooming() {
        return isZooming;
    }

    public boolean isPageSettled(boolean settleIt) {
        return isPageSettled(settleIt, true);
    }

    @Override
    public void zoomBy(int pivotX, int pivotY, int pageIndex, float delta, long duration) {
        // The delta multiplies the current scale. Example: scale 2 and delta 1.5 request 3.
        zoomTo(pivotX, pivotY, pageIndex, currPageScale * delta, duration);
    }

    @Override
    public void zoomTo(final int pivotX, final int pivotY, final int pageIndex, final float targetScale, final long duration, final long delay) {
        // A different page is made current at once, without animation, and the zoom then waits the
        // given delay; on the same page it runs on the next post.
        boolean changePageFirst = currPageIndex != pageIndex;
        final long actualDelay;
        if (changePageFirst) {
            setPage(pageIndex, false);
            actualDelay = delay;
        } else {
            actualDelay = 0;
        }

        dv.postDelayed(() -> {
            PointF pivotPoint = new PointF(pivotX, pivotY);
            // The pivot arrives in PDF coordinates and is converted into page layout coordinates.
            Matrix matrix = getPdfToPageLayoutTransformation(pageIndex, null);
            TransformationUtils.convertPdfPointToViewPoint(pivotPoint, matrix);

            // Builds a screen-shaped rect, reduced by the scale ratio and centred on the pivot.
            // Example: screen 1080×1920, scale 1, target 2 gives a 540×960 rect. currPageScale is
            // read when the runnable runs, so a page switch has already reset it.
            final float currScale = targetScale / currPageScale;
            final int pageWidth = (int) (screenWidth / currScale);
            final int pageHeight = (int) (screenHeight / currScale);

            final float x = pivotPoint.x;
            final float y = pivotPoint.y;
            final int halfPageWidth = pageWidth / 2;
            final int halfPageHeight = pageHeight / 2;
            final RectF pageRect = new RectF(x - halfPageWidth, y - halfPageHeight,
                    x + halfPageWidth, y + halfPageHeight);

            zoomToPageRect(pageRect, pageIndex, duration);
        }, actualDelay);
    }

    @Override
    public void layoutChild(PageLayout child) {
        // Places the child at its page position with its scaled size; for the current page this
        // uses currPageX/Y and currPageScale.
        final int page = child.getState().getPageIndex();
        final int x = getPageX(page);
        final int y = getPageY(page);

        child.layout(x, y, x + getPageWidth(page), y + getPageHeight(page));
    }

    @Override
    public void measureChild(PageLayout child, int hSpecMode, int vSpecMode) {
        final int page = child.getState().getPageIndex();

        final int width = getPageWidth(page);
        final int height = getPageHeight(page);

        // Both specs use the scaled page size with the modes the caller passes in.
        child.measure(View.MeasureSpec.makeMeasureSpec(width, hSpecMode),
                View.MeasureSpec.makeMeasureSpec(height, vSpecMode));
    }

    @Override
    public boolean onDoubleTap(int x, int y) {
        // Double taps are ignored while the view is still scrolling onto a viewport.
        if (!viewportSettled) {
            return false;
        }

        isTouching = false;

        // Currently visible child, if any.
        final PageLayout child = dv.getChildWithPageIndex(currPageIndex);
        if (child != null && currPageScale == defaultZoomScale) {
            final int scrollX = dv.getScrollX();
            final int scrollY = dv.getScrollY();

            final int pageX = getPageX(currPageIndex);
            final int pageY = getPageY(currPageIndex);

            // Turns the tap into page-local coordinates: tap plus scroll gives view coordinates,
            // and subtracting the page position gives page-local ones.
            final int textBlockX = x + scrollX - pageX;
            final int textBlockY = y + scrollY - pageY;

            final RectF textBlock = child.getPageTextBlock(textBlockX, textBlockY);
            if (textBlock != null) {
                smartZoom(textBlock, currPageIndex, 200);
                return true;
            }
        }

        // When zoomed, zooms back to the default scale. The vertical pivot is the tap's y when the
        // unscaled page is taller than the screen, otherwise a pivot computed from the page's
        // span.
        if (currPageScale != defaultZoomScale) {
            final float pageWidth = pageSizes.get(currPageIndex).width;
            final float pageHeight = pageSizes.get(currPageIndex).height;
            final int pageX = currPageX;
            final int pageY = currPageY;

            final float leftOffset = (screenWidth - pageWidth) / 2;
            final float topOffset = (screenHeight - pageHeight) / 2;
            final float rightOffset = leftOffset + pageWidth;
            final float bottomOffset = topOffset + pageHeight;

            final float currentPageScale = currPageScale;

            final int pivotX = Zoomer.calculateZoomOutPivot((int) leftOffset, (int) rightOffset,
                    pageX, (int) (pageX + pageWidth * currentPageScale));
            final int pivotY = Zoomer.calculateZoomOutPivot((int) topOffset, (int) bottomOffset,
                    pageY, (int) (pageY + pageHeight * currentPageScale));

            zoomer.performZoom(pivotX, pageHeight > screenHeight ? y : pivotY,
                    currentPageScale, defaultZoomScale, 200);
        } else {
            // At default scale with no text block hit, zooms in to 2.5 times the current scale.
            final float defaultScale = currPageScale * 2.5f;

            // Example: 2.5 / 1.5 ≈ 1.667. With currPageX 90 the lowest pivot is 150 and the
            // highest is 1080 - 150 = 930, and the tap x is clamped into that range.
            final float resetScale = defaultScale / (defaultScale - 1);

            final int scrollX = currPageX;
            final int scrollY = currPageY;

            int pivotX = (int) (scrollX * resetScale);
            int rightEdge = screenWidth - pivotX;

            // If that range is empty, the screen centre is used as the pivot.
            if (pivotX >= rightEdge) {
                pivotX = screenWidth / 2;
            } else {
                pivotX = MathUtils.clamp(x, pivotX, rightEdge);
            }

            int pivotY = (int) (scrollY * resetScale);
            int bottomEdge = screenHeight - pivotY;

            if (pivotY >= bottomEdge) {
                pivotY = screenHeight / 2;
            } else {
                pivotY = MathUtils.clamp(y, pivotY, bottomEdge);
            }

            zoomer.performZoom(pivotX, pivotY, currPageScale, defaultScale, 200);
        }

        return true;
    }

    @Override
    public boolean onDown() {
        wasZooming = false;

        isTouching = true;

        // Stop document scrolling instantly anyway.
        documentScroller.forceFinished(true);

        flingStartX = dv.getScrollX();
        flingStartY = dv.getScrollY();

        return true;
    }

    private void readCurrPageXYFromScroller() {
        // During a pinch the offset is taken unclamped, so the focus correction from onScale is
        // not cut off.
        if (isZooming) {
            currPageX = pageScroller.getCurrX();
            currPageY = pageScroller.getCurrY();
        } else {
            // Keep the scroller position within the allowed page offsets.
            currPageX = MathUtils.clamp(pageScroller.getCurrX(), getMinPageOffsetX(), getMaxPageOffsetX());
            currPageY = MathUtils.clamp(pageScroller.getCurrY(), getMinPageOffsetY(), getMaxPageOffsetY());
        }
    }

    private void zoomToPageRectImpl(@NonNull RectF targetRect, int pageIndex, long duration, boolean clampToPage) {
        RectF sourceRect = new RectF(0, 0, screenWidth, screenHeight);

        // The caller's rect is moved in place from page coordinates to screen coordinates by
        // adding the current page offset, so the RectF passed in is changed.
        targetRect.left += currPageX;
        targetRect.right += currPageX;

        targetRect.top += currPageY;
        targetRect.bottom += currPageY;

        if (clampToPage) {
            clampScreenRectToPage(targetRect, pageIndex);
        }

        // Animates from the full-screen rect to the target rect, starting from the current page
        // scale.
        zoomer.performZoom(sourceRect, targetRect, currPageScale, duration);
    }

    @Override
    public boolean onScaleBegin(float factor, float focusX, float focusY) {
        wasZooming = true;

        // A pinch is accepted only when the viewport is settled; otherwise the gesture is
        // declined.
        isZooming = isViewportSettled(currPageIndex, false);

        focusedPdfPoint.set(focusX, focusY);
        dv.getPdfToDocumentViewTransformation(currPageIndex, tempMatrix);
        TransformationUtils.convertViewPointToPdfPoint(focusedPdfPoint, tempMatrix);
        return isZooming;
    }

    @Override
    public boolean onScale(float factor, float focusX, float focusY) {
        // Clamps to the allowed range; if the clamped value equals the current scale, there is
        // nothing to move.
        final float newScaleFactor = MathUtils.clamp(currPageScale * factor, minZoomScale, maxZoomScale);

        if (newScaleFactor == currPageScale) {
            return true;
        }

        // The scale is stored before the matrix is fetched, so the focus is mapped into PDF space
        // at the new scale.
        currPageScale = newScaleFactor;
        tempPoint.set(focusX, focusY);
        dv.getPdfToDocumentViewTransformation(currPageIndex, tempMatrix);
        TransformationUtils.convertViewPointToPdfPoint(tempPoint, tempMatrix);

        boolean isZoomingIn = newScaleFactor > NON_ZOOMED_SCALE + 0.01f;
        // The PDF-space drift of the point under the focus, turned into view pixels, becomes the
        // page shift. y is negated because PDF y grows upward while view y grows downward.
        int dx = isZoomingIn ? (int) TransformationUtils.transformSize(tempPoint.x - focusedPdfPoint.x, tempMatrix) : 0;
        int dy = isZoomingIn ? (int) -TransformationUtils.transformSize(tempPoint.y - focusedPdfPoint.y, tempMatrix) : 0;

        PageLayout child = dv.getChildWithPageIndex(currPageIndex);
        if (child != null) {
            measureChild(child, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
            layoutChild(child);

            dv.postInvalidateOnAnimation();
        }

        // A zero-length scroll, so the next computeScroll moves the page by dx, dy at once.
        pageScroller.startScroll(currPageX, currPageY, dx, dy, 0);
        return true;
    }

    @Override
    public void onScaleEnd(float factor) {
        isZooming = false;
        // Settling is handed to postSnapToPage rather than done during the gesture callback.
        postSnapToPage();
    }

    @Override
    public void onUp(boolean scaleEnded) {
        if (scaleEnded) {
            // isZooming stays set while a Zoomer animation is still running, so snapToPage keeps
            // waiting for it.
            if (zoomer.isFinished()) {
                isZooming = false;
            }

            isTouching = false;
            postSnapToPage();
        }
    }

    @Override
    public void scrollBy(int dx, int dy, int duration) {
        // The deltas are negated: scrolling content by dx moves the page the other way. Example:
        // dx 50 lowers currPageX by 50.
        pageScroller.startScroll(currPageX, currPageY, -dx, -dy, duration);
        dv.postInvalidateOnAnimation();
    }

    @Override
    public void scrollTo(@NonNull RectF pdfRect, int pageIndex, long duration, boolean startInstantly) {
        // The PDF rect is copied and converted into page layout coordinates; the caller's rect is
        // not changed.
        RectF scrollTargetRect = new RectF(pdfRect);
        Matrix matrix = getPdfToPageLayoutTransformation(pageIndex, null);
        TransformationUtils.convertPdfRectToViewRect(scrollTargetRect, matrix);

        RectF visibleRect = getVisiblePageRect();

        int currentPage = getCurrentPageIndex();
        currentPage = Math.max(0, currentPage);

        // We want to zoom and then scroll only if the user didn't already zoom into the page, or
        // target is on a different page.
        if (startInstantly || pageIndex != currentPage || !getVisiblePageRect().contains(scrollTargetRect)) {
            // Scale factors that would fit the target into the visible rect.
            float horizontalScale = visibleRect.width() / scrollTargetRect.width();
            float verticalScale = visibleRect.height() / scrollTargetRect.height();

            // If the user is already zoomed it, don't let the scale factor exceed the zoom scale of the
            // target page.
            float currentZoom = getZoomScale(pageIndex);

            // The target zoom never exceeds the current zoom, so this path only keeps or lowers
            // it. Example: visible 1080 wide, target 2160 wide, zoom 2 gives 1.0. It is then
            // raised to at least the larger of the minimum and default zoom.
            float targetZoomScale = Math.min(currentZoom, Math.min(currentZoom * horizontalScale, currentZoom * verticalScale));
            targetZoomScale = MathUtils.clamp(targetZoomScale, Math.max(getMinZoomScale(), getDefaultZoomScale()), getMaxZoomScale());

            // The centre of the PDF rect is used as the pivot; the 100 ms delay applies only when
            // the page has to change first.
            zoomTo((int) (pdfRect.centerX()), (int) (pdfRect.centerY()), pageIndex, targetZoomScale, duration, 100);
        }
    }

    @Override
    public void setPage(int pageIndex) {
        // Nearby pages are animated to. Example: from page 3 to 5 animates, to page 6 jumps.
        setPage(pageIndex, Math.abs(pageIndex - currPageIndex) <= 2);
    }

    @Override
    public void setPage(int pageIndex, boolean animated) {
        // The page becomes current first, so its scale resets to default before scrolling.
        setNewCurrentPage(pageIndex);

        final int adapterPageIndex = pageIndexConverter.getAdapterIndexFromPageIndex(pageIndex);
        if (!isViewportSettled(pageIndex, false)) {
            // The scroll starts from the view's scroll position.
            final int scrollX = dv.getScrollX();
            final int scrollY = dv.getScrollY();

            // The target viewport is clamped to the scrollable range.
            final int x = MathUtils.clamp(getViewportX(adapterPageIndex), 0, getMaxScrollX());
            final int y = MathUtils.clamp(getViewportY(adapterPageIndex), 0, getMaxScrollY());

            documentScroller.startScroll(scrollX, scrollY, x - scrollX, y - scrollY, animated ? 200 : 0);
            dv.postInvalidateOnAnimation();
        } else {
            // Already on the viewport, so only the page's zoom and offset are settled.
            isPageSettled(true);
        }
    }

    public void setNewCurrentPage(int page) {
        // Negative indices become 0.
        page = Math.max(0, page);
        final int adapterPageIndex = pageIndexConverter.getAdapterIndexFromPageIndex(page);

        currPageScale = defaultZoomScale;

        // Computed while currPageIndex still holds the old page. For the same page the existing
        // offset is kept; for another page this gives getDefaultPageX/Y.
        currPageX = getPageX(page) - getViewportX(adapterPageIndex);
        currPageY = getPageY(page) - getViewportY(adapterPageIndex);

        currPageIndex = page;

        // The page that was current is measured and laid out again at the default scale, since it
        // no longer owns currPageScale.
        PageLayout child = dv.getChildWithPageIndex(previousCurrPageIndex);
        if (child != null) {
            measureChild(child, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
            layoutChild(child);
        }

        previousCurrPageIndex = currPageIndex;
    }

    @Override
    public void snapToPage(boolean animated) {
        // Nothing to settle while scrolling is still running and the page is already settled.
        if (computeScroll() && isPageSettled(false)) {
            return;
        }

        // Do not try to settle anything when zooming.
        if (isZooming) {
            return;
        }

        // Do not try to settle anything (and interrupt the touch) if the user actually touches the
        // screen right now.
        if (isTouching) {
            return;
        }

        // Settles onto whichever page the current scroll position falls in, not necessarily
        // currPageIndex.
        final int pageIndex = getPageIndex(dv.getScrollX(), dv.getScrollY());

        // Try to settle the viewport first.
        viewportSettled = isViewportSettled(pageIndex, true, animated);
        // Then settle the zoom and scroll of the page.
        isPageSettled(true, animated);
    }

    @Override
    public void zoomTo(@NonNull final RectF pdfRect, final int pageIndex, final long duration) {
        long delay = 0;

        // Switching pages first happens without animation, with a 500 ms wait before the zoom.
        if (currPageIndex != pageIndex) {
            setPage(pageIndex, false);
            delay = 500;
        }

        dv.postDelayed(() -> {
            Matrix matrix = getPdfToPageLayoutTransformation(pageIndex, null);
            RectF pageRect = new RectF();
            TransformationUtils.convertPdfRectToViewRect(pdfRect, pageRect, matrix);

            // zoomToPageRect clamps the converted rect to the current page.
            zoomToPageRect(pageRect, pageIndex, duration);
        }, delay);
    }

    @Override
    public void zoomToPageRect(RectF pageRect, int pageIndex, long duration) {
        // Uses currPageIndex, whatever pageIndex is passed, and clamps the rect to the page.
        zoomToPageRectImpl(pageRect, currPageIndex, duration, true);
    }

    @Override
    public RectF snapRectToPage(@NonNull RectF rect) {
        RectF resultRect = new RectF(rect);
        float vertShift;
        float horizShift;

        int pageHeight = getPageHeight(getCurrentPageIndex());
        int pageWidth = getPageWidth(getCurrentPageIndex());

        // A rect taller than the page is centred over it. Example: page 1000, rect 1200 tall with
        // top 50 gives shift -150, so the rect covers -100 to 1100.
        if (pageHeight < rect.height()) {
            vertShift = -(resultRect.top + (int) (rect.height() - pageHeight) / 2);
        } else {
            // Otherwise the rect is pushed back inside the page. Example: page 1000, rect 950 to
            // 1150 gives shift -min(950, 150) = -150, so the rect covers 800 to 1000.
            vertShift = -Math.min(resultRect.top, Math.max(rect.bottom - pageHeight, 0));
        }

        if (pageWidth < rect.width()) {
            horizShift = -(resultRect.left + (int) (rect.width() - pageWidth) / 2);
        } else {
            horizShift = -Math.min(resultRect.left, Math.max(rect.right - pageWidth, 0));
        }

        resultRect.top += vertShift;
        resultRect.bottom += vertShift;

        resultRect.left += horizShift;
        resultRect.right += horizShift;

        return resultRect;
    }

    /**
     * Checks whether the current page is settled at its zoom scale and x and y offsets, and
     * settles it if requested.
     */
    private boolean isPageSettled(boolean settleIt, boolean animated) {
        // Zoom is needed only when the scale is below default by more than 0.01, so small rounding
        // errors don't cause a zoom.
        final boolean needZoom = currPageScale + 0.01f < defaultZoomScale;

        final int currPageWidth = (int) (pageSizes.get(currPageIndex).width * currPageScale);
        final int currPageHeight = (int) (pageSizes.get(currPageIndex).height * currPageScale);

        // A page that fits is centred; one that overflows keeps its offset. Example: width 900,
        // screen 1080 gives 90.
        final int settledPageX = currPageWidth <= screenWidth
                ? (screenWidth - currPageWidth) / 2
                : currPageX;
        final int settledPageY = currPageHeight <= screenHeight
                ? (screenHeight - currPageHeight) / 2
                : currPageY;

        // Differences of up to 1 pixel count as settled.
        final boolean needScroll = Math.abs(settledPageX - currPageX) > 1 || Math.abs(settledPageY - currPageY) > 1;

        // When only checking, any pending zoom or scroll means not settled; with nothing pending
        // it falls through and returns true.
        if (!settleIt && (needZoom || needScroll)) {
            return false;
        }

        // Reduce the settling time to zero if it isn't allowed to re-arrange the page in an
        // animated way.
        final int actualSettleTime = animated ? 200 : 0;

        // Zoom takes priority over scrolling; the scroll is settled on a later call once the zoom
        // is done.
        if (needZoom) {
            RectF zoomRect = document.getPageSize(currPageIndex).toRect();
            // Without fitToScreen, the zoom target spans the page width and a band one PDF unit
            // either side of the visible PDF rect's vertical centre, instead of the whole page.
            if (!fitToScreen) {
                RectF visiblePdfRect = getVisiblePdfRect();
                zoomRect = new RectF(
                        zoomRect.left, (visiblePdfRect.bottom + visiblePdfRect.top) / 2f + 1.f,
                        zoomRect.right, (visiblePdfRect.bottom + visiblePdfRect.top) / 2f - 1.f);
            }
            zoomTo(zoomRect, currPageIndex, actualSettleTime);
            return false;
        }

        if (needScroll) {
            pageScroller.startScroll(currPageX, currPageY, settledPageX - currPageX, settledPageY - currPageY, actualSettleTime);
            dv.postInvalidateOnAnimation();
            return false;
        }

        return true;
    }
}
