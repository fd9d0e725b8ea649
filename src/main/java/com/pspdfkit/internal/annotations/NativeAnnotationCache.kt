package com.pspdfkit.internal.annotations

import com.pspdfkit.internal.jni.NativeAnnotation
import com.pspdfkit.internal.jni.NativeAnnotationManager

/**
 * Cache of native annotations that hands out holders and looks annotations up again through those
 * holders.
 */
internal interface NativeAnnotationCache {
    fun putNativeAnnotation(nativeAnnotation: NativeAnnotation, nativeAnnotationManager: NativeAnnotationManager): NativeAnnotationHolder

    /**
     * Returns null when the entry is missing from the cache, for example after it has been evicted
     * or removed.
     */
    fun getNativeAnnotation(nativeAnnotationHolder: NativeAnnotationHolder): NativeAnnotation?

    fun removeNativeAnnotation(nativeAnnotationHolder: NativeAnnotationHolder)

    /**
     * Empties the NativeAnnotationCache.
     */
    fun clear()

    /** Returns the number of items in the cache */
    val size: Int

    companion object {
        /**
         * Creates a [NativeAnnotationCache] instance with the potential [maxSize] number of cached objects.
         *
         * @param maxSize The maximum number of objects that can be cached.
         */
        @JvmStatic
        fun createInstance(maxSize: Int): NativeAnnotationCache {
            // maxSize is passed on as the LRU capacity, so the oldest entries are evicted once it
            // is exceeded.
            return NativeAnnotationCacheImpl(maxSize)
        }
    }
}
