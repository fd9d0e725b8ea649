package com.pspdfkit.internal.views.page.subview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Size
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.rendering.PageRenderer
import com.pspdfkit.internal.rendering.options.InternalPageRenderConfig
import com.pspdfkit.internal.rendering.options.RegionRenderOptions
import com.pspdfkit.internal.utilities.ObjectPool
import com.pspdfkit.internal.utilities.Preconditions
import com.pspdfkit.internal.utilities.RxJavaUtils
import com.pspdfkit.internal.views.page.PageLayout
import com.pspdfkit.internal.views.page.PageView
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * This view shows the actual high quality rendered tiles of the page where the scaling point is
 * the top left corner of the top left tile.
 *
 * This tile split happens only on the visible page part and each tile needs to be dissected and rendered
 * in sequence.
 */
internal class TileSubview(pageView: PageView, displayMetrics: DisplayMetrics) :
    PageView.Subview(pageView) {

    private val localVisibleRect: Rect = Rect()
    private val tileWidth: Int

    private val tileHeight: Int

    private val rectPool = ObjectPool({ Rect() }, RECTS_TO_POOL)

    private val tilesScheduler = Modules.getThreading().getNewPriorityScheduler("tile-coordinator", 1)

    private var tilesUpdateDisposable: Disposable? = null
    private val tiles = ArrayList<Tile>(TILE_COLUMNS * TILE_ROWS)
    private val outdatedTiles = ArrayList<Tile>(TILE_COLUMNS * TILE_ROWS)
    private val possibleTilePositions = ArrayList<Rect>(TILE_COLUMNS * TILE_ROWS * 2)
    internal val tileBitmapPaint = Paint()
    private var renderedZoomScale = RENDER_ZOOM_SCALE_NOT_SET
    private var outdatedTilesRenderedZoomScale = RENDER_ZOOM_SCALE_NOT_SET

    init {
        // Fetch the visible rect.
        localVisibleRect.set(pageView.localVisibleRect)

        // Calculate the tile width, we adjust this by two since we need tiles that can
        // fill the whole visible page area even if dumped into either left or right half.
        this.tileWidth = displayMetrics.widthPixels / 2

        // Again for height.
        this.tileHeight = displayMetrics.heightPixels / 2
        // Make sure that we are ready to get requests and end up with initialized or pooled bitmaps.
        Modules.getBitmapPool().initializeBitmapTilePool(tileWidth, tileHeight)
    }

    /**
     * Clear all tiles and recycle their associated data.
     */
    private fun clearAllTiles() {
        // Keep note if already empty.
        recycleOutdatedTiles()
        // Invalidate only if something was actually drawn before, to avoid redundant redraws.
        val shouldUpdate = !tiles.isEmpty()
        recycleTiles(tiles)
        tiles.clear()
        renderedZoomScale = RENDER_ZOOM_SCALE_NOT_SET
        // Make sure we redraw the tile view.
        if (shouldUpdate) {
            pageView.postInvalidateOnAnimation()
        }
    }

    /**
     * This generates the coordinates for the new tiles and stores them in a list of rectangles.
     */
    private fun generatePossibleTileRects() {
        val state = state ?: return
        // Make sure to return any rects to the pool when done with them.
        returnRectsToPool()
        // First lets extend our visible rect a bit so we can make sure we always have tiles
        // if there is half a tile visible.
        var left = localVisibleRect.left - tileWidth / 2
        var top = localVisibleRect.top - tileHeight / 2

        // If we are scrolled we now have negative width offset so shift the rect to the correct spot.
        if (left > 0) {
            // Shift left back by whole tiles until it is negative, so the tile grid always starts
            // at or before the page origin. Example: with tileWidth 540 and left 1000, left
            // becomes 1000 - 2*540 = -80.
            left -= (left / tileWidth + 1) * tileWidth
        }
        if (top > 0) {
            top -= (top / tileHeight + 1) * tileHeight
        }

        // We add one tile per direction to make sure to catch and skip all corner cases.
        val pageWidth = (state.zoom * state.unscaledPageLayoutSize.width).toInt()
        val pageHeight = (state.zoom * state.unscaledPageLayoutSize.height).toInt()
        // Abs(left) covers the part of the grid hanging before the page origin; the extra column
        // covers the remainder lost to integer division. Example: left -80, page 2000 and tile 540
        // give (80 + 2000) / 540 + 1 = 4 columns.
        val columns = (Math.abs(left) + pageWidth) / tileWidth + 1
        val rows = (Math.abs(top) + pageHeight) / tileHeight + 1

        // Now create our tile rectangles in the same manner as they show up in visible page rect.
        for (x in 0 until columns) {
            for (y in 0 until rows) {
                val currentLeft = left + x * tileWidth
                val currentTop = top + y * tileHeight
                val tileRect = rectPool.`object`
                tileRect.set(currentLeft, currentTop, currentLeft + tileWidth,
                    currentTop + tileHeight)
                possibleTilePositions.add(tileRect)
            }
        }
    }

    /**
     * Initialize all of the tiles that need to be rendered on the page for the current visible
     * page rect. This includes calculating possible tile positions and only rendering the ones
     * that intersect our visible page rectangle.
     */
    private fun initializeAndRenderTiles() {
        val state = this.state ?: return
        if (allTilesRendered()) {
            recycleOutdatedTiles()
            // Keep the old tiles around until new ones are rendered.
            outdatedTiles.addAll(tiles)
            outdatedTilesRenderedZoomScale = renderedZoomScale
        } else {
            recycleTiles(tiles)
        }
        tiles.clear()
        renderedZoomScale = state.zoom
        RxJavaUtils.safelyDispose(tilesUpdateDisposable)
        // Tile rects are built off the main thread on a single-thread scheduler, but the list is
        // swapped in on the main thread, so tiles is only mutated on the main thread. Disposing
        // the previous request first keeps a stale result from replacing newer tiles.
        tilesUpdateDisposable = Single.fromCallable { buildTilesForState(this, state) }
            .subscribeOn(tilesScheduler.priority(5))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { newTiles: List<Tile> ->
                tiles.clear()
                tiles.addAll(newTiles)
            }
    }

    /**
     * This method is called whenever a tile finishes rendering. If the last tile has finished
     * rendering we will signal the rendering to the PageView.
     */
    internal fun notifyTileRendered() {
        if (!allTilesRendered()) {
            return
        }

        // Outdated tiles are only released once the complete new set is rendered, so the page
        // never shows an empty area in between.
        recycleOutdatedTiles()
        pageView.onSubviewRendered(PageView.RenderType.Detail)
        pageView.postInvalidateOnAnimation()
    }

    private fun recycleOutdatedTiles() {
        recycleTiles(outdatedTiles)
        outdatedTiles.clear()
        outdatedTilesRenderedZoomScale = RENDER_ZOOM_SCALE_NOT_SET
    }

    private fun recycleTiles(tiles: List<Tile>) {
        for (tile in tiles) {
            tile.recycle()
        }
    }

    private fun returnRectsToPool() {
        rectPool.returnObjects(possibleTilePositions)
        possibleTilePositions.clear()
    }

    /**
     * This will update the positions of all tiles and only render newly visible tiles.
     */
    private fun updateAndRenderTiles() {
        val state = this.state ?: return
        // If tiles are empty we initialize our tiles, unless a tile update is still in progress.
        if (tiles.isEmpty()) {
            // A non-disposed subscription means a build is still running; starting another would
            // create duplicate tiles for the same positions.
            if ((tilesUpdateDisposable == null) || tilesUpdateDisposable!!.isDisposed) {
                initializeAndRenderTiles()
            }
            return
        }
        renderedZoomScale = state.zoom
        // We will recycle and remove those tiles that are outside the visible rect.
        var refreshNeeded = false
        val usedTiles: MutableList<Rect> = ArrayList()
        val iterator = tiles.iterator()
        while (iterator.hasNext()) {
            val tile = iterator.next()
            // Tiles that no longer touch the visible rect give their bitmaps back to the pool
            // right away.
            if (Rect.intersects(tile.tilePosition, localVisibleRect)) {
                usedTiles.add(tile.tilePosition)
            } else {
                tile.recycle()
                iterator.remove()
                refreshNeeded = true
            }
        }

        // Create and start rendering tiles for newly visible positions.
        for (rect in possibleTilePositions) {
            // Check that we are not already rendered this tile.
            if (!Rect.intersects(rect, localVisibleRect) || usedTiles.contains(rect)) {
                continue
            }
            val tile = Tile(state, rect)
            tiles.add(tile)
            tile.render()
        }

        // If we removed any tiles we want to redraw the view.
        if (refreshNeeded) {
            pageView.postInvalidateOnAnimation()
        }
    }

    /**
     * Returns whether every current tile has finished rendering.
     */
    fun allTilesRendered(): Boolean {
        return tiles.all { it.rendered }
    }

    override fun draw(canvas: Canvas): Boolean {
        // Drawing without a bound state is treated as a programming error and throws instead of
        // silently drawing nothing.
        checkNotNull(state) { "Trying to draw the TileSubview while the State is not initialized, meaning that the view was never bound to the page, or already recycled." }
        val state = state ?: return false

        val drawTiles = { drawableTiles: List<Tile>, tilesRenderedZoomScale: Float ->
            if (!drawableTiles.isEmpty() && tilesRenderedZoomScale != RENDER_ZOOM_SCALE_NOT_SET) {
                // Tiles were rendered at tilesRenderedZoomScale, so scaling by the ratio stretches
                // them to the current zoom. Example: rendered at 2.0 and now at 3.0 gives a 1.5
                // scale.
                val scaleRatio = state.zoom / tilesRenderedZoomScale

                canvas.save()
                canvas.scale(scaleRatio, scaleRatio)
                drawableTiles.forEach {
                    if (it.rendered && it.tileBitmap != null) {
                        canvas.drawBitmap(it.tileBitmap!!, it.tilePosition.left.toFloat(), it.tilePosition.top.toFloat(), tileBitmapPaint)
                    }
                }
                canvas.restore()
                true
            } else {
                false
            }
        }

        var didPaint = false
        didPaint = if (pageView.isPageVisibleToUser) {
            // Outdated tiles take precedence: while they exist the new partial set is not drawn,
            // which avoids mixing two zoom levels.
            drawTiles(outdatedTiles, outdatedTilesRenderedZoomScale) || drawTiles(tiles, renderedZoomScale)
        } else {
            false
        }
        return didPaint
    }

    @Throws(Throwable::class)
    protected fun finalize() {
        // The scheduler thread belongs to this subview and is shut down when the object is
        // collected, because recycle() does not stop it.
        tilesScheduler.shutdown()
    }

    override fun recycle() {
        super.recycle()
        tilesUpdateDisposable = RxJavaUtils.safelyDispose(tilesUpdateDisposable)
        clearAllTiles()
    }

    fun render() {
        if (pageView.isPageVisibleToUser) {
            localVisibleRect.set(pageView.localVisibleRect)
            initializeAndRenderTiles()
        }
    }

    /**
     * This should be called at least every time that we are scrolling or zooming.
     */
    override fun updateView() {
        updateView(false)
    }

    /**
     * This manages the tile view.
     * Above a zoom of 1.1 (or above 0.9 while not scrolling) tiles are updated, or fully re-rendered
     * when the zoom changed and [forceCommit] is set. Otherwise tiles are cleared while scrolling.
     * Tiles are always cleared when the page is not visible to the user.
     */
    fun updateView(forceCommit: Boolean) {
        checkNotNull(state) { "Trying to update the TileSubview while the State is not initialized, meaning that the view was never bound to the page, or already recycled." }
        val state = state ?: return
        val isPageVisibleToUser = pageView.parentView.isPageVisibleToUser
        localVisibleRect.set(pageView.localVisibleRect)
        // Tiles are shown above 0.9 zoom only while not scrolling; above 1.1 they are shown even
        // while scrolling.
        val tilesHidden = state.zoom > 0.9f
        val tilesVisible = state.zoom > 1.1f
        val isScrolling = pageView.parentView.parentView.isScrolling
        // True only once tiles exist for a different zoom; RENDER_ZOOM_SCALE_NOT_SET means nothing
        // has been rendered yet and so never counts as old tiles.
        val hasOldTiles = renderedZoomScale != state.zoom && renderedZoomScale != RENDER_ZOOM_SCALE_NOT_SET

        if (isPageVisibleToUser) {
            // We show tiles when we zoom above 1.1, or above 0.9 while not scrolling.
            if (tilesVisible || (tilesHidden && !isScrolling)) {
                // While the zoom differs from the rendered one, existing tiles are left alone and
                // just scaled in draw; a full re-render happens only when forceCommit is set.
                if (hasOldTiles) {
                    if (forceCommit) {
                        // Once done we will need to force re-writing all tiles.
                        initializeAndRenderTiles()
                    }
                } else {
                    // Otherwise update the existing tiles and render newly visible ones.
                    updateAndRenderTiles()
                }
            } else if (isScrolling) {
                // Make sure to clear any tiles when scrolling.
                clearAllTiles()
            }
        } else {
            clearAllTiles()
        }
    }

    /**
     * Represents a tile in the Page. Contains separate logic for rendering and recycling said tile.
     */
    inner class Tile(private val state: PageLayout.State, tilePosition: Rect) {
        /** This holds the rectangle that represents the tile in current page size  */
        val tilePosition = Rect(tilePosition)

        var tileBitmap: Bitmap?

        /** Disposable that will determine whether we are currently rendering or not  */
        private var renderDisposable: Disposable? = null

        /** If true then we have rendered and notified parent  */
        var rendered = false
        private val initialRenderOptions: InternalPageRenderConfig

        init {
            Preconditions.requireNotNull(state, "state was null")
            // Now create the cache bitmap for rendering.
            tileBitmap = Modules.getBitmapPool().tileBitmap
            // Throws if the pool hands back no bitmap, so the tile never renders without a target.
            checkNotNull(tileBitmap) { "tileBitmap was null" }
            // Create render options and initialize the render options.
            val pageRenderConfiguration = state.pageRenderConfiguration
            initialRenderOptions = InternalPageRenderConfig.fromUserConfiguration(
                state.document, state.pageIndex, Size(
                    tileBitmap!!.width, tileBitmap!!.height
                ), pageRenderConfiguration
            )
                .copy(
                    tileBitmap = tileBitmap!!,
                    renderText = !state.dontRenderText
                )
        }

        fun cancelRenderingInProgress() {
            // Dispose of any pending rendering.
            renderDisposable = RxJavaUtils.safelyDispose(renderDisposable)
            rendered = false
        }

        fun recycle() {
            cancelRenderingInProgress()

            // The bitmap goes back to the pool and is nulled so draw skips this tile.
            Modules.getBitmapPool().putTileBitmap(tileBitmap)
            tileBitmap = null
        }

        /**
         * Render this Tile.
         */
        fun render() {
            cancelRenderingInProgress()

            // Weak references keep a pending render from holding a recycled tile or subview in
            // memory; if either has been collected the result is dropped.
            val tileReference = WeakReference(this)
            val subviewReference: WeakReference<TileSubview> = WeakReference(this@TileSubview)
            renderDisposable = PageRenderer.renderPageRegion(generateRenderOptions())
                .delaySubscription(TILE_RENDER_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap: Bitmap ->
                    // If successful set rendered and notify completion.
                    val currentTile = tileReference.get()
                    val subview = subviewReference.get()
                    if (currentTile != null && subview != null) {
                        currentTile.tileBitmap = bitmap
                        currentTile.rendered = true
                        subview.notifyTileRendered()
                        subview.pageView.postInvalidateOnAnimation()
                    }
                }, { throwable: Throwable ->
                    PdfLog.e(
                        LOG_TAG,
                        "Failed when trying to render a tile at position $tilePosition, reason: ${throwable.message}"
                    )
                })
        }

        /**
         * Creates the render options for this tile's region at the current rendered zoom scale.
         */
        private fun generateRenderOptions(): InternalPageRenderConfig {
            // This uses the subview's renderedZoomScale rather than state.zoom, so tiles match the
            // scale that draw divides by.
            val renderWidth = (renderedZoomScale * state.unscaledPageLayoutSize.width).toInt()
            val renderHeight = (renderedZoomScale * state.unscaledPageLayoutSize.height).toInt()
            val pageSize = Size(renderWidth, renderHeight)
            // This is needed in order to make sure that the excluded annotation types are updated in case
            // they were updated from a different object.
            val duplicateRenderingState = initialRenderOptions

            // The draw speed depends on how the visible rect compares to the rendered page size.
            val destinationSize = Size(pageSize.width, pageSize.height)
            var drawSpeed = 3
            // A higher drawSpeed is used only when the rendered page is at least 20% larger than
            // the visible rect in both dimensions.
            if (localVisibleRect.width() * 1.2f <= destinationSize.width && localVisibleRect.height() * 1.2f <= destinationSize.height) {
                drawSpeed = 10
            }

            // A negative tile offset moves the page so that this tile's region lands at the bitmap
            // origin.
            val dirtyTileRect = Point(-tilePosition.left, -tilePosition.top)
            val regionRenderOptions = RegionRenderOptions(dirtyTileRect, destinationSize)
            return duplicateRenderingState.copy(
                regionRenderOptions = regionRenderOptions,
                drawSpeed = drawSpeed,
                excludedAnnotations = state.rendererExcludedAnnotations,
                excludedAnnotationTypes = state.rendererExcludedAnnotationTypes,
                redactionPreviewEnabled = state.isRedactionPreviewEnabled
            )
        }
    }

    companion object {
        private const val LOG_TAG = "PSPDF.TileSubview"

        /** This holds the maximum amount of rects that we can hold inside our rect pool  */
        private const val RECTS_TO_POOL = 500

        /**
         * Delay before a tile starts rendering.
         */
        private const val TILE_RENDER_DELAY_MS: Long = 100

        /**
         * Number of tile columns used to size the tile lists.
         */
        private const val TILE_COLUMNS = 3

        /** see TILE_COLUMNS  */
        private const val TILE_ROWS = 3

        /**
         * Marks that no zoom scale has been rendered yet.
         */
        private const val RENDER_ZOOM_SCALE_NOT_SET = 0f

        private fun buildTilesForState(subview: TileSubview, state: PageLayout.State): List<Tile> {
            val tiles: MutableList<Tile> = ArrayList(TILE_COLUMNS * TILE_ROWS)

            // This runs on the tile scheduler and rewrites the subview's possibleTilePositions and
            // rect pool from that thread.
            subview.generatePossibleTileRects()
            for (possibleRect in subview.possibleTilePositions) {
                if (Rect.intersects(possibleRect, subview.localVisibleRect)) {
                    val tile = subview.Tile(
                        state, possibleRect
                    )
                    tiles.add(tile)
                }
            }

            for (tile in tiles) {
                tile.render()
            }
            return tiles
        }
    }
}
