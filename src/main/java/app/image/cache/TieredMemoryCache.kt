package app.image.cache

import utils.normalized

/**
 * A [MemoryCache] that manages two sub-caches. It will store all incoming values
 * in [primary] and read from [primary] then [secondary] if a key isn't present.
 *
 * Trims memory on both caches.
 */
class TieredMemoryCache(val primary: MemoryCacheTier, val secondary: FallbackMemoryCache) :
	MemoryCache {

	/**
	 * A primary hit wins; secondary is consulted only on a miss.
	 */
	override fun get(key: MemoryCache.Key): MemoryCache.Value? {
		val value = primary.get(key)
		if (value != null) return value

		val fallbackValue = secondary.get(key)
		if (fallbackValue != null) return fallbackValue

		return null
	}

	/**
	 * Only primary receives writes here; secondary is never put to directly.
	 */
	override fun put(key: MemoryCache.Key, value: MemoryCache.Value) {
		// Normalize the key and value extras.
		val normalizedKey = MemoryCache.Key(key.key, key.extras.normalized())
		val normalizedExtras = value.extras.normalized()

		primary.put(normalizedKey, value.bitmap, normalizedExtras)
	}

	override fun trimMemory(level: Int) {
		primary.trimMemory(level)
		secondary.trimMemory(level)
	}
}
