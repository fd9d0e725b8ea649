package app.image.cache

import android.graphics.Bitmap
import utils.sizeInBytes

/**
 * A tier that keeps nothing itself and passes every bitmap put into it, together with its size, on to [delegate].
 */
class SizeTrackingCache(
	val delegate: FallbackMemoryCache
) : MemoryCacheTier {
	/**
	 * Always null, because this tier stores nothing.
	 */
	override fun get(key: MemoryCache.Key): MemoryCache.Value? = null
	override fun trimMemory(level: Int) { }

	override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
		// The byte size travels with the entry to the delegate.
		val size = bitmap.sizeInBytes()
		delegate.put(key, bitmap, extras, size)
	}
}
