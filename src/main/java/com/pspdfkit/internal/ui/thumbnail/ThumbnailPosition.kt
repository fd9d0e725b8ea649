/*
 * Records where one page's thumbnail sits in the thumbnail bar.
 */
package com.pspdfkit.internal.ui.thumbnail

import com.pspdfkit.utils.Size

/**
 * thumbnailPositionX is a pixel offset from the row's start, beginning at 0.
 */
data class ThumbnailPosition(val pageIndex: Int, val thumbnailPositionX: Int, val thumbnailSize: Size)
