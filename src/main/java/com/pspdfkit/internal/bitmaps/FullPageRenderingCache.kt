package com.pspdfkit.internal.bitmaps

import android.graphics.Bitmap
import androidx.collection.LruCache
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.rendering.options.InternalPageRenderConfig
import com.pspdfkit.internal.utilities.bitmap.ManagedBitmap
import java.util.Locale

/**
 * Cache for full page renderings.
 */
class FullPageRenderingCache @JvmOverloads constructor(size: Int = DEFAULT_CACHE_SIZE) {

    /** Memory cache of full page rendered bitmaps. */
    private val bitmapCache = object : LruCache<String, CacheEntry>(size) {
        // Runs on eviction, explicit removal, replacement by put and evictAll, so every entry that
        // leaves the cache gives up its bitmap.
        override fun entryRemoved(evicted: Boolean, key: String, oldValue: CacheEntry, newValue: CacheEntry?) {
            super.entryRemoved(evicted, key, oldValue, newValue)
            // Recycles only if this cache owns the bitmap; callers may still be drawing one
            // returned earlier by getBitmap.
            oldValue.managedBitmap.recycleIfOwned()
        }
    }

    /**
     * Helper to get a cache key.
     */
    private fun getCacheKey(document: PdfDocument, pageIndex: Int) = String.format(Locale.getDefault(), CACHE_KEY_PATTERN, document.uid, pageIndex)

    /**
     * Clear the cache.
     */
    fun clear() {
        bitmapCache.evictAll()
    }

    /**
     * Retrieving a full page rendering from the cache.
     *
     * @param renderOptions Page render configuration.
     * @return A [Bitmap] if there's already a rendering for that page (with
     * the particular rendering flags), null otherwise.
     */
    fun getBitmap(renderOptions: InternalPageRenderConfig): Bitmap? {
        // The key covers only document and page, so one entry per page exists and a rendering with
        // other options replaces it on put.
        val bitmapEntry = bitmapCache[getCacheKey(renderOptions.document, renderOptions.pageIndex)]
        bitmapEntry?.bitmap?.let { bitmap ->
            synchronized(bitmap) {
                // A page entry rendered with different options yields null rather than a
                // mismatched bitmap; the stale entry stays cached.
                return if (bitmapEntry.isCompatible(renderOptions)) bitmapEntry.bitmap else null
            }
        } ?: run {
            // Reached when no entry exists for the page.
            return null
        }
    }

    /**
     * Drops the full page rendering for a particular page form the cache.
     *
     * @param document The document associated with the page.
     * @param pageIndex The index of the page to drop.
     */
    fun invalidateForPage(document: PdfDocument, pageIndex: Int) {
        bitmapCache.remove(getCacheKey(document, pageIndex))
    }

    /**
     * Insert rendered page.
     *
     * @param renderOptions Page render configuration.
     * @param bitmap   The rendered bitmap that should be put in cache.
     */
    fun putBitmap(renderOptions: InternalPageRenderConfig, bitmap: ManagedBitmap) {
        // Constructing the entry increments the bitmap's reference count before insertion; any
        // older entry for the page is then released through entryRemoved.
        bitmapCache.put(getCacheKey(renderOptions.document, renderOptions.pageIndex),
            CacheEntry(bitmap, renderOptions))
    }
}
