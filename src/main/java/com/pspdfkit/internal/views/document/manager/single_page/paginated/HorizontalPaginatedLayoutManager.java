package com.pspdfkit.internal.views.document.manager.single_page.paginated;

import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.LayoutManager;

/**
 * A layout manager for the document view, which lays out all pages horizontally next to each other.
 */
public final class HorizontalPaginatedLayoutManager extends PaginatedLayoutManager {

    // This holds the viewport x for each item, for very fast lookup when comparing scroll
    // position.
    private final int[] viewportsX;

    private boolean canScrollDocumentLeft = false;
    private boolean canScrollDocumentRight = false;

    /**
     * This method initializes the layout.
     *
     * @param dv          Document view the layout is applied to.
     * @param pageWidth   Page width without any scaling factor.
     * @param pageHeight  Page height without any scaling factor.
     * @param minZoomScale The minimum zoom scale for this document.
     * @param maxZoomScale The maximum zoom scale for this document.
     * @param defaultZoomScale The initial zoom scale which should be used.
     * @param pageSpacing Space between two adjacent pages.
     * @param fitToWidth  Passed on to the paginated layout manager.
     * @param pageIndexConverter Converts between page indexes and adapter indexes.
     */
    public HorizontalPaginatedLayoutManager(final DocumentView dv, final int pageWidth, final int pageHeight,
                                            final float minZoomScale, final float maxZoomScale, final float defaultZoomScale,
                                            final int pageSpacing, final boolean fitToWidth, final PageIndexConverter pageIndexConverter) {
        super(dv, pageWidth, pageHeight, minZoomScale, maxZoomScale, defaultZoomScale, pageSpacing, fitToWidth, pageIndexConverter);

        // Initialize the viewports.
        final int itemCount = document.getPageCount();
        viewportsX = new int[itemCount];
        viewportsX[0] = 0;
        for (int i = 1; i < itemCount; i++) {
            // We store it with the spaces in between because we know we'll need them.
            viewportsX[i] = viewportsX[i - 1] + pageWidth + pageSpacing;
        }

        // Set the current page.
        setNewCurrentPage(currPageIndex);
    }

    /**
     * Returns the x position of the given page.
     * @param physicalPageIndex The page index.
     */
    @Override
    public int getPageX(final int physicalPageIndex) {
        final int pageIndex = pageIndexConverter.getAdapterIndexFromPageIndex(physicalPageIndex);
        final int currentPageIndex = pageIndexConverter.getAdapterIndexFromPageIndex(currPageIndex);
        // The width is taken at the default zoom, not the current page scale, so neighbouring
        // pages are positioned as if unzoomed.
        final int pageWidth = (int)(pageSizes.get(physicalPageIndex).width * defaultZoomScale);
        // Pages before the current one are aligned to their right edge (or centered if narrower
        // than the screen), the current page keeps its offset and all other pages are centered.
        final int offset;
        // The -1 check keeps pages from being treated as lying before the current page when no
        // page is current.
        if (pageIndex < currentPageIndex && currPageIndex != -1) {
            // Adjust the page to the left.
            if (screenWidth > pageWidth) {
                // Centered.
                offset = (screenWidth - pageWidth) / 2;
            } else {
                // This is negative or zero, so the page's right edge lines up with the screen's
                // right edge next to the current page.
                offset = screenWidth - pageWidth;
            }
        } else if (physicalPageIndex == currPageIndex) {
            offset = currPageX;
        } else {
            // Center the page.
            offset = Math.max((screenWidth - pageWidth) / 2, 0);
        }
        return getViewportX(pageIndex) + offset;
    }

    @Override
    public int getPageIndex(int scrollX, int scrollY) {
        return pageIndexConverter.getPageIndexFromAdapterIndex(getAdapterIndex(scrollX, scrollY));
    }

    @Override
    public int getAdapterIndex(int scrollX, int scrollY) {
        int defaultItemIndex = pageIndexConverter.getAdapterIndexFromPageIndex(currPageIndex);
        // Figure out which page we are on.
        scrollX += screenWidth / 2;
        final int count = viewportsX.length;
        for (int i = 0; i < count; i++) {
            // If we reached the last page, that is our's for sure.
            if (i == count-1) {
                return i;
            }
            // If the scroll position is greater than or equal to the viewport and
            // less than the next viewport, we're on that viewport.
            if (viewportsX[i] <= scrollX && scrollX < viewportsX[i + 1]) {
                return i;
            }
        }
        // Reached only when there are no viewports.
        return defaultItemIndex;
    }

    @Override
    public int getHorizontalScrollbarOffset() {
        // Below the default zoom there is no horizontal scrollbar offset or range.
        if (currPageScale < 1.0f) return 0;
        else if (currPageScale == 1.0f) {
            // At default zoom the scrollbar follows the document scroll position.
            return Math.max(dv.getScrollX(), 0);
        }
        else return -currPageX;
    }

    @Override
    public int getVerticalScrollbarOffset() {
        return currPageScale > 1.0f ? -currPageY : 0;
    }

    @Override
    public int getHorizontalScrollbarRange() {
        if (currPageScale < 1.0f) return 0;
        // At default zoom the range covers the whole strip of pages, and when zoomed in it covers
        // only the current page's movement.
        if (currPageScale == 1.0f) return getMaxScrollX() + screenWidth;
        else return screenWidth + getMaxPageOffsetX() - getMinPageOffsetX();
    }

    @Override
    public int getVerticalScrollbarRange() {
        return screenHeight + (currPageScale > 1.0f ? (getMaxPageOffsetY() - getMinPageOffsetY()) : 0);
    }

    @Override
    public boolean onDown() {
        super.onDown();
        // Touching down stops any running page fling before the scroll flags are recomputed.
        pageScroller.forceFinished(true);
        // The document can scroll in a direction once the page's edge on that side is visible.
        canScrollDocumentLeft = (currPageX >= 0);
        // This is true once the scaled page's right edge is at or left of the screen's right edge.
        canScrollDocumentRight = ((int)(pageSizes.get(currPageIndex).width * (currPageScale)) + currPageX <= screenWidth);
        return true;
    }

    @Override
    public boolean onScroll(final int dx, final int dy) {
        final boolean scrollDocument = (canScrollDocumentLeft && dx < 0) || (canScrollDocumentRight && dx > 0);
        // The page itself scrolls unless the drag moves toward a side where the page edge was
        // already visible at touch down, or while the page has not settled.
        if ((!scrollDocument && viewportSettled) || !isPageSettled(false)) {
            // Restrict the scroll to avoid scrolling past the page's edges.
            final int currentPageHeight = (int)(pageSizes.get(currPageIndex).height * currPageScale);
            final int currentPageWidth = (int)(pageSizes.get(currPageIndex).width * currPageScale);
            // A page smaller than the screen along an axis does not scroll along that axis.
            final int verticalScroll = currentPageHeight < screenHeight ? 0 : dy;
            final int horizontalScroll = currentPageWidth < screenWidth ? 0 : dx;

            // Scroll the page itself.
            pageScroller.startScroll(currPageX, currPageY, -horizontalScroll, -verticalScroll, 0);
        } else {
            // Scroll the document.
            documentScroller.startScroll(dv.getScrollX(), dv.getScrollY(), dx, dy, 0);
        }
        dv.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (wasZooming) return false;
        final boolean scrollDocument = (canScrollDocumentLeft && velocityX < 0) || (canScrollDocumentRight && velocityX > 0);
        // Flings slower than 2000 in either direction are handled as page flings and never change
        // the page.
        if ((!scrollDocument && viewportSettled) || !isPageSettled(false) || Math.abs(velocityX) < 2000)
        {
            // Fling the page itself.
            pageScroller.forceFinished(true);
            // Restrict the scroll to avoid scrolling past the page's edges.
            final int currentPageHeight = (int)(pageSizes.get(currPageIndex).height * currPageScale);
            final int currentPageWidth = (int)(pageSizes.get(currPageIndex).width * currPageScale);
            velocityY = currentPageHeight < screenHeight ? 0 : velocityY;
            velocityX = currentPageWidth < screenWidth ? 0 : velocityX;

            // Velocities are negated because the page offset moves opposite to the finger.
            fling(pageScroller, currPageX, currPageY, -velocityX, -velocityY);
        } else {
            // Snap the document to the adjacent page.
            final int itemCount = document.getPageCount();
            final int adapterIndex = getAdapterIndex(flingStartX, flingStartY);
            final int itemOffset = getViewportX(adapterIndex);
            final int pageStartOffset = documentScroller.getCurrX() - itemOffset;

            // Move at most one page in the fling direction.
            final float facingDirection = (float) Math.signum(LayoutManager.adaptFlingVelocityForPaginatedScrolling(getDocumentView().getResources().getDisplayMetrics().density, pageStartOffset, velocityX));
            // Clamping keeps the target between the first and last page, so a fling at either end
            // snaps back to the same page.
            final int targetAdapterIndex = MathUtils.clamp(adapterIndex + (int)facingDirection, 0, itemCount-1);
            final int targetViewportX = getViewportX(targetAdapterIndex);
            // The delta is measured from the current scroll, so the 200 ms animation ends exactly
            // on the target viewport.
            final int deltaX = targetViewportX - dv.getScrollX();

            // Animate to the target page.
            documentScroller.startScroll(dv.getScrollX(), dv.getScrollY(), deltaX, 0, 200);
        }
        dv.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public int getViewportX(final int index) {
        return viewportsX[index];
    }

    @Override
    public int getViewportY(final int index) {
        return 0;
    }

    @Override
    public int getMaxScrollX() {
        return getViewportX(document.getPageCount() - 1);
    }

    @Override
    public int getMaxScrollY() {
        return 0;
    }
}
