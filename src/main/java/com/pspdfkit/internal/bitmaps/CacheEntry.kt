/*
 * Wraps a cached page bitmap with the hash of its render options, so lookups can check that the
 * rendering still matches.
 */
package com.pspdfkit.internal.bitmaps

import android.graphics.Bitmap
import com.pspdfkit.internal.rendering.options.InternalPageRenderConfig
import com.pspdfkit.internal.utilities.bitmap.ManagedBitmap

internal class CacheEntry(val managedBitmap: ManagedBitmap, renderOptions: InternalPageRenderConfig) {
    init {
        // Taken at creation; FullPageRenderingCache calls recycleIfOwned when the entry leaves its
        // cache.
        managedBitmap.incrementRefCount()
    }

    val bitmap: Bitmap
        get() = managedBitmap.bitmap
    val renderOptionsHash: Int = renderOptions.calculateCacheHash()

    fun isCompatible(renderOptions: InternalPageRenderConfig): Boolean {
        return renderOptions.calculateCacheHash() == renderOptionsHash
    }
}
