package com.pspdfkit.internal.rendering.options

import android.graphics.Point
import android.util.Size

/**
 * Both fields default to zero, so a no-argument instance starts rendering at the bitmap origin.
 */
internal data class RegionRenderOptions(
    /**
     * The offset in the bitmap where rendering starts.
     */
    val offset: Point = Point(0, 0),
    /**
     * The original size of the page being rendered.
     */
    val fullPageSize: Size = Size(0, 0)
)
