@file:JvmName("FullPageRenderingCacheKt")

package com.pspdfkit.internal.bitmaps

import com.pspdfkit.internal.rendering.options.InternalPageRenderConfig
import java.util.Objects

/**
 * Counted in entries, not bytes, because the LruCache does not override sizeOf.
 */
internal const val DEFAULT_CACHE_SIZE = 10

/**
 * For example, document uid "abc" and page 3 give "d[abc]p[3]".
 */
internal const val CACHE_KEY_PATTERN = "d[%s]p[%d]"

/**
 * Returns the hash of the current object that could be used as part of a cache key.
 *
 * @return an [Int] representing the hash value of the current object
 */
@Suppress("HashCodeUsage")
internal fun InternalPageRenderConfig.calculateCacheHash(): Int {
    @Suppress("UseHashCodeUsage", "ComplexCondition")
    return Objects.hash(drawRedactAsRedacted,
        invertColors,
        toGrayscale,
        excludedAnnotationTypes,
        excludedAnnotations,
        formHighlightColor,
        formItemHighlightColor,
        formRequiredFieldBorderColor,
        signHereOverlayBackgroundColor,
        showSignHereOverlay,
        pdfDrawables)
}
