/*
 * Caches native annotations in an LRU map keyed by the identifier of the holder created for each
 * one, so that holder can later fetch its annotation back. putNativeAnnotation builds the holder
 * and stores the annotation under its identifier, and get and remove use the same key. Once
 * entries exceed the size limit, the least recently used one is evicted, after which get returns
 * null for its holder.
 */
package com.pspdfkit.internal.annotations

import androidx.collection.LruCache
import com.pspdfkit.internal.jni.NativeAnnotation
import com.pspdfkit.internal.jni.NativeAnnotationManager

internal class NativeAnnotationCacheImpl(maxSize: Int) : NativeAnnotationCache {

    // LRU Cache for recently used annotations.
    private val lru = LruCache<Long, NativeAnnotation>(maxSize)

    /**
     * Only NativeAnnotationHolderImpl carries an identifier, so any other holder throws
     * IllegalStateException.
     */
    private fun getCacheIdentifier(nativeAnnotationHolder: NativeAnnotationHolder): Long = when (nativeAnnotationHolder) {
        is NativeAnnotationHolderImpl -> nativeAnnotationHolder.nativeAnnotationIdentifier
        else -> throw IllegalStateException("Unsupported implementation for NativeAnnotationHolder.")
    }

    override fun putNativeAnnotation(
        nativeAnnotation: NativeAnnotation,
        nativeAnnotationManager: NativeAnnotationManager,
    ): NativeAnnotationHolder {
        return NativeAnnotationHolderImpl(this, nativeAnnotationManager, nativeAnnotation).also {
            lru.put(it.nativeAnnotationIdentifier, nativeAnnotation)
        }
    }

    override fun getNativeAnnotation(nativeAnnotationHolder: NativeAnnotationHolder): NativeAnnotation? {
        if (nativeAnnotationHolder !is NativeAnnotationHolderImpl) throw IllegalStateException("Unsupported implementation for NativeAnnotationHolder.")

        // Returns null once the entry was evicted or removed, and a hit marks the entry most
        // recently used.
        return lru.get(getCacheIdentifier(nativeAnnotationHolder))
    }

    override fun removeNativeAnnotation(nativeAnnotationHolder: NativeAnnotationHolder) {
        lru.remove(getCacheIdentifier(nativeAnnotationHolder))
    }

    override fun clear() {
        lru.evictAll()
    }

    override val size: Int
        get() = lru.size()
}
