/*
 * Keeps recent bitmaps in a size-bounded LRU tier and passes what it cannot keep to delegate:
 * oversized bitmaps at put, and removed entries through entryRemoved, each with the size measured
 * once at put.
 */
package app.image.cache

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import utils.sizeInBytes
import kotlin.jvm.internal.t_2

class LruBitmapCache(
    size: Int,
    val delegate: FallbackMemoryCache
) : MemoryCacheTier {
    val lruCache = EntryRemovingLruCache(size)

    override fun trimMemory(level: Int) {
        when {
            level >= TRIM_MEMORY_BACKGROUND -> lruCache.evictAll()
            // Levels from RUNNING_LOW up to but not including UI_HIDDEN halve the cache, e.g. 8 MB
            // held becomes 4 MB; UI_HIDDEN itself and levels between it and BACKGROUND match
            // neither branch and trim nothing.
            level >= TRIM_MEMORY_RUNNING_LOW && level < TRIM_MEMORY_UI_HIDDEN -> lruCache.trimToSize(lruCache.size() / 2)
        }
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        val (bitmap, extras) = lruCache[key]?.let { MemoryCache.Value(it.bitmap, it.extras) } ?: return null
        return MemoryCache.Value(bitmap, extras)
    }

    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = bitmap.sizeInBytes()
        // E.g. with maxSize 10 MB, a 12 MB bitmap bypasses the LRU and goes only to delegate.
        if (size <= lruCache.maxSize()) {
            lruCache.put(key, CachedBitmap(bitmap, extras, size))
        } else {
            // The bitmap is larger than our cache size. Don't store it in the cache.
            // Evict the old value from the cache for this key in order to maintain consistency.
            lruCache.remove(key)
            delegate.put(key, bitmap, extras, size)
        }
    }

    class CachedBitmap(val bitmap: Bitmap, val extras: Map<String, Any>, val size: Int)

    inner class EntryRemovingLruCache(maxSize: Int)
        : t_2<MemoryCache.Key, CachedBitmap>(maxSize) {

        /**
         * Forwards oldValue with its stored size to delegate, whatever evicted and newValue say.
         */
        override fun entryRemoved(
            evicted: Boolean,
            key: MemoryCache.Key,
            oldValue: CachedBitmap,
            newValue: CachedBitmap?
        ) = delegate.put(key, oldValue.bitmap, oldValue.extras, oldValue.size)


        /**
         * Weighs entries by the size stored at put, so maxSize is in the same units as
         * sizeInBytes.
         */
        override fun sizeOf(key: MemoryCache.Key, value: CachedBitmap) = value.size
    }
}
