package com.pspdfkit.internal.ui.thumbnail

import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.configuration.theming.StaticThumbnailBarThemeConfiguration
import com.pspdfkit.internal.utilities.MathUtils
import com.pspdfkit.utils.Size
import kotlin.math.ceil

internal class StaticThumbnailLayout(private val document: PdfDocument) {

    private var amountOfAvailableSpace = 0
    private var useDoublePageMode = false
    private var isRTLMode = false
    private lateinit var thumbnailBarThemeConfiguration: StaticThumbnailBarThemeConfiguration
    private val thumbnailSizeCache = LinkedHashMap<Int, Size>()
    private var firstPageSingle = false
    private var thumbnailPaddingPx: Int = 0


    private val _calculatedPagePositions = ArrayList<ThumbnailPosition>()
    val calculatedPagePositions:List<ThumbnailPosition>
        get() = _calculatedPagePositions

    val displayedPages: List<Int>
        get() = _calculatedPagePositions.map{it.pageIndex}


    private fun calculatePagePositionsForDoublePage() {
        val maxThumbnails = minOf(MAX_THUMBNAILS, document.pageCount)
        // The search starts at half the allowed count. It grows while the row fits and shrinks
        // while it doesn't. Once one fitting row has been stored, the first overflow ends the
        // search, so the result is the largest fitting count reached from that start.
        var thumbnailCount = maxOf(1, maxThumbnails / 2)
        var currentPositionX = 0
        val currentTestPages = ArrayList<ThumbnailPosition>()
        var generatedPages = ArrayList<ThumbnailPosition>()
        // Set once a count does not fit; an empty row below it then ends the search.
        var overflowed = false
        //Add Pages until the new page position is bigger than the available space
        do {
            //Clear to prevent duplicate pages
            currentTestPages.clear()
            currentPositionX =0
            val possibleDisplayedPages = selectDoublePagesToShowInThumbnails(document.pageCount, thumbnailCount, firstPageSingle)
            val displayedPages = if (isRTLMode) {
                possibleDisplayedPages.reversed()
            } else {
                possibleDisplayedPages
            }
            //When we first add a page it could be a singleThumbnail so the padding should not be added
            var isSingle = firstPageSingle
            for (pageIndex in displayedPages) {
              val  pageSize = getThumbnailSize(pageIndex)
                currentTestPages.add(ThumbnailPosition(pageIndex, currentPositionX, pageSize) )
                currentPositionX += pageSize.width.toInt()
                if(isSingle) {
                    currentPositionX += thumbnailPaddingPx
                }

                isSingle = !isSingle
            }
            // This removes the padding added after a trailing unpaired page. It assumes that page
            // ended the row and that its padding was counted.
            if (!isSingle) {
                currentPositionX -= thumbnailPaddingPx
            }

            // If no count down to 1 fits, generatedPages stays empty and the layout shows no
            // thumbnails.
            if (currentPositionX > amountOfAvailableSpace || (currentTestPages.isEmpty() && overflowed)) {
                overflowed = true
                //We cant add anymore, the Page is too big or we have not enough space
                //If we were able to add at least one page we can use that
                if (generatedPages.isNotEmpty()) {
                    break
                }
                thumbnailCount -= 1
            } else {
                //We have enough space for the current page, try the next page
                generatedPages.clear()
                generatedPages.addAll(currentTestPages)
                thumbnailCount += 1
            }
            //Requirements:
            //Thumbnail Count should not be smaller than 1 and not bigger than the maximum allowed amount of thumbnails
        } while (thumbnailCount in 1..maxThumbnails)
        _calculatedPagePositions.clear()
        _calculatedPagePositions.addAll(generatedPages)
    }

    private fun calculatePagePositionsForSinglePage() {
        val maxThumbnails = minOf(MAX_THUMBNAILS, document.pageCount)
        var thumbnailCount = maxOf(1, maxThumbnails / 2)
        var currentPositionX = 0
        val currentTestPages = ArrayList<ThumbnailPosition>()
        var generatedPages = ArrayList<ThumbnailPosition>()
        //Add Pages until the new page position is bigger than the available space
        do {
            //Clear to prevent duplicate pages
            currentTestPages.clear()
            currentPositionX =0
            val possibleDisplayedPages = selectPagesToShowInThumbnails(document.pageCount, thumbnailCount)
            val displayedPages = if (isRTLMode) {
                possibleDisplayedPages.reversed()
            } else {
                possibleDisplayedPages
            }
            for (pageIndex in displayedPages) {
                val  pageSize = getThumbnailSize(pageIndex)
                currentTestPages.add(ThumbnailPosition(pageIndex, currentPositionX, pageSize))
                currentPositionX += pageSize.width.toInt() + thumbnailPaddingPx

            }
            //Remove last padding because we do not need it.
            currentPositionX -= thumbnailPaddingPx

            if (currentPositionX > amountOfAvailableSpace) {
                //We cant add anymore, the Page is too big or we have not enough space
                //If we were able to add at least one page we can use that
                if (generatedPages.isNotEmpty()) {
                    break
                }
                thumbnailCount -= 1
            } else {
                //We have enough space for the current page, try the next page
                generatedPages.clear()
                generatedPages.addAll(currentTestPages)
                thumbnailCount += 1
            }
            //Requirements:
            //Thumbnail Count should not be smaller than 1 and not bigger than the maximum allowed amount of thumbnails
        } while (thumbnailCount in 1..maxThumbnails)
        _calculatedPagePositions.clear()
        _calculatedPagePositions.addAll(generatedPages)
    }

    fun getThumbnailSize(pageIndex: Int): Size {
        // Sizes are cached per page until updateThemeAttributes clears them. That call must come
        // before this one, because the theme configuration is lateinit.
        if (!thumbnailSizeCache.containsKey(pageIndex)) {
            val themeConfiguration = thumbnailBarThemeConfiguration
            if (themeConfiguration.usePageAspectRatio) {
                val pageSize = document.getPageSize(pageIndex)
                // Example: a 600x800 page with thumbnailHeight 100 gets a thumbnail width of 75.
                val requiredAspectRatio = pageSize.width / pageSize.height
                val heightToSetInPx = themeConfiguration.thumbnailHeight
                val widthToSetInPx = heightToSetInPx * requiredAspectRatio
                thumbnailSizeCache[pageIndex] = Size(widthToSetInPx, heightToSetInPx.toFloat())
            } else {
                val widthToSetInPx = themeConfiguration.thumbnailWidth.toFloat()
                val heightToSetInPx = themeConfiguration.thumbnailHeight.toFloat()
                thumbnailSizeCache[pageIndex] = Size(widthToSetInPx, heightToSetInPx)
            }
        }
        return thumbnailSizeCache.getValue(pageIndex)
    }

    fun updateAvailableSpace(amountOfAvailableSpace:Int) {
        // The layout is only recalculated when the space changes. Calling updateThemeAttributes
        // alone does not recalculate it, so a new theme takes effect on the next change of space.
        if(amountOfAvailableSpace == this.amountOfAvailableSpace) {
            return
        }
        this.amountOfAvailableSpace = amountOfAvailableSpace

        if(useDoublePageMode) {
            calculatePagePositionsForDoublePage()
        } else {
            calculatePagePositionsForSinglePage()
        }
    }

    fun updateThemeAttributes(
        thumbnailPaddingPx: Int,
        useDoublePageMode: Boolean,
        isRTLMode: Boolean,
        firstPageSingle: Boolean,
        thumbnailBarThemeConfiguration: StaticThumbnailBarThemeConfiguration
    ) {
        this.thumbnailPaddingPx = thumbnailPaddingPx
        this.useDoublePageMode = useDoublePageMode
        this.isRTLMode = isRTLMode
        this.firstPageSingle = firstPageSingle
        this.thumbnailBarThemeConfiguration = thumbnailBarThemeConfiguration
        // Cached sizes depend on the theme's height, width and aspect-ratio setting, so they are
        // cleared here.
        thumbnailSizeCache.clear()
    }
    companion object {


        //Maximum amount of thumbnails shown
        const val MAX_THUMBNAILS = 25

        /**
         * Returns a list of page indices for double-page mode.
         * Each list will cover up to [maxCount] pages.
         *
         * This function considers the [firstPageSingle] parameter, which determines if the first page should be displayed separately.
         * If [firstPageSingle] is true, the first page will be displayed as a single page.
         *
         *
         * @param pageCount The total number of pages in the document.
         * @param maxCount The maximum number of pages to display.
         * @param firstPageSingle If true, the first page will be displayed as a single page.
         * @return A list containing the indices of pages to be displayed in double-page mode.
         */
        @JvmStatic
        fun selectDoublePagesToShowInThumbnails(pageCount: Int, maxCount: Int, firstPageSingle: Boolean): List<Int> {
            if (maxCount == 0 || pageCount == 0) {
                return emptyList()
            }
            val pageIndizes = ArrayList<Int>(maxCount)
            var addedPagesCount: Int
            pageIndizes.add(0)
            addedPagesCount = 1
            if (!firstPageSingle && pageCount > 1) {
                pageIndizes.add(1)
                addedPagesCount++
            }
            // This happens when maxCount is 1 and the first two pages form a pair. That pair
            // cannot be split, so nothing is shown.
            if (maxCount < addedPagesCount) {
                return emptyList()
            }
            //We may need to add one page if the last page is not a double page view with 2 odd page count
            val requiresSingleLastPage = pageCount % 2 == if (firstPageSingle) 1 else 0

            val lastPageAdditionWidth = if (requiresSingleLastPage) {
                2
            } else {
                1
            }

            // This is the index of the first page of the closing group: the second-to-last page
            // when a pair is added, otherwise the last page.
            val minimalPageCount = pageCount - if (requiresSingleLastPage) {
                2
            } else {
                1
            }

            //We still need to add some pages
            //Lets check if we can add the last page
            if (minimalPageCount > pageIndizes.last()) {
                //Check if we have enough space to add
                if (maxCount < lastPageAdditionWidth + addedPagesCount) {
                    //We cant add anymore
                    return pageIndizes
                }
                pageIndizes.add(minimalPageCount)
                addedPagesCount++
                if (requiresSingleLastPage) {
                    pageIndizes.add(minimalPageCount + 1)
                    addedPagesCount++
                }
            }
            var maxSpacing = maxCount - addedPagesCount
            // Only whole pairs are added after this point, so an odd leftover slot stays unused.
            if (maxSpacing % 2 == 1) {
                maxSpacing--
            }

            //No room for further page pairs
            if (maxSpacing == 0) {
                return pageIndizes
            }
            //Add page pairs spread over the document until maxCount is reached or the end of the document is passed
            var currentPosFloat = 0.0f
            val count = pageCount
            // Spreads the remaining pairs so their start positions step evenly through the
            // document. Example: 20 pages, maxCount 8, 2 pages already added and maxSpacing 6 give
            // spacing 40 / 8 = 5.0, so pairs start at pages 5, 10 and 15.
            val spacing = (count * 2).toFloat() / (maxSpacing + addedPagesCount)
            do {
                currentPosFloat += spacing
                val currentPos = ceil(currentPosFloat).toInt()
                if (currentPos >= count) {
                    break
                }
                //Check if both Pages are already added
                if (!pageIndizes.contains(currentPos) && !pageIndizes.contains(currentPos + 1)) {
                    pageIndizes.add(currentPos)
                    pageIndizes.add(currentPos + 1)
                    addedPagesCount += 2
                }
            } while (addedPagesCount < maxCount)
            pageIndizes.sort()
            return pageIndizes
        }

        /**
         * Returns a list of page indices for single pages mode.
         * The list will cover up to [maxCount] pages.
         *
         * @param pageCount The total number of pages in the document.
         * @param maxCount The maximum number of pages to display.
         * @return A list containing the indices of pages to be displayed in single pages mode.
         */
        @JvmStatic
        fun selectPagesToShowInThumbnails(pageCount: Int, maxCount: Int): List<Int> {
            if (maxCount == 0 || pageCount == 0) {
                return emptyList()
            }

            val pageIndizes = ArrayList<Int>(maxCount)

            //Max thumbnails bigger than Page count. We have all pages already
            if (pageCount <= maxCount) {
                for (i in 0 until pageCount) {
                    pageIndizes.add(i)
                }
                return pageIndizes
            }

            //Avoid divide by zero
            if (maxCount == 1) {
                pageIndizes.add(0)
                return pageIndizes
            }

            val lastPageIndex = pageCount - 1
            // Example: 100 pages and maxCount 5 give spacing 99 / 4 = 24.75, so the indices are 0,
            // 25, 50 and 75, followed by the last page, 99.
            val spacing = lastPageIndex.toFloat() / (maxCount - 1)

            for (i in 0 until maxCount - 1) {
                val currentPos = MathUtils.clamp(ceil(i * spacing).toInt(), 0, lastPageIndex)
                pageIndizes.add(currentPos)
            }

            //add last Thumbnail
            if (!pageIndizes.contains(lastPageIndex)) {
                pageIndizes.add(lastPageIndex)
            }
            return pageIndizes
        }
    }

}
