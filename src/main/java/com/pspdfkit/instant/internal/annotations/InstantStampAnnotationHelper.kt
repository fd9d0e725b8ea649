@file:JvmName("InstantStampAnnotationHelper")

package com.pspdfkit.instant.internal.annotations

import com.pspdfkit.annotations.StampAnnotation
import com.pspdfkit.instant.internal.annotations.resources.InstantAnnotationBitmapResource
import com.pspdfkit.instant.internal.assets.InstantAssetProvider
import com.pspdfkit.internal.annotations.AnnotationPropertyMap
import com.pspdfkit.internal.annotations.AnnotationProviderImpl
import com.pspdfkit.internal.annotations.resources.AnnotationBitmapResource
import com.pspdfkit.internal.annotations.resources.AnnotationResource
import com.pspdfkit.internal.jni.NativeAnnotation

/**
 * Any logic related to fixes for Stamp annotations in Instant. Stamp annotations have a special case of title and subject properties and a bitmap resource that has to
 * be modified in order to be serialized correctly.
 */

/**
 * Writes the stamp's title and subject to the native annotation before it is attached.
 * @param stampAnnotation The StampAnnotation whose title and subject are synced.
 * @param annotationProvider The annotation provider impl instance used for syncing the properties.
 * @param nativeAnnotation The native annotation that receives the properties.
 */
fun beforeAttachingNativeAnnotation(
    stampAnnotation: StampAnnotation,
    annotationProvider: AnnotationProviderImpl,
    nativeAnnotation: NativeAnnotation
) {
    // The title is read from the public property, while the subject comes from the internal
    // property map under key 4000.
    val title = stampAnnotation.title
    val subject = stampAnnotation.internal.properties.getString(4000)

    // If nothing is set we can exit.
    if (title == null && subject == null) return

    // Collect the properties to sync.
    val propertyMap = AnnotationPropertyMap()

    // Update properties.
    propertyMap.put(6002, title)
    // A null title or subject is still written, so a single value that is set is synced along with
    // a null for the other.
    propertyMap.put(4000, subject)

    propertyMap.syncPropertiesToNativeAnnotation(annotationProvider, nativeAnnotation)
}

/**
 * Replace [AnnotationBitmapResource] with an [InstantAnnotationBitmapResource] in order to synchronize it.
 *
 * @param stampAnnotation The StampAnnotation to replace its annotation resource.
 * @param assetProvider The asset provider used by the new resource.
 */
fun injectInstantBitmapResource(
    stampAnnotation: StampAnnotation,
    assetProvider: InstantAssetProvider
) {
    val annotationResource = stampAnnotation.internal.annotationResource

    // A standard stamp, or a stamp without a resource, is not supported in Instant.
    if (!stampAnnotation.hasBitmap() || annotationResource == null) {
        // Thrown for a stamp without a bitmap or without a resource, so callers must check
        // hasBitmap() first or handle this exception.
        throw UnsupportedOperationException("Instant does not support standard stamps, only image stamps are supported.")
    }

    // The cast holds because hasBitmap() was checked above; a non-bitmap resource would throw
    // ClassCastException here.
    val instantBitmapResource =
        InstantAnnotationBitmapResource.fromAnnotationBitmapResource(
            annotationResource as AnnotationBitmapResource,
            assetProvider
        )
    // From here on the stamp holds the Instant resource, so a later
    // onBeforeSyncPropertiesToNativeAnnotation call sees it and makes no second replacement.
    stampAnnotation.internal.annotationResource = instantBitmapResource
}

/**
 * IMPORTANT: Notice that this method returns a boolean describing if a change was made or not.
 *
 * @param stampAnnotation The StampAnnotation to operate on.
 * @param assetProvider The asset provider used when replacing the bitmap resource.
 *
 * @return <code>true</code> if the annotation resource was replaced.
 */
fun onBeforeSyncPropertiesToNativeAnnotation(
    stampAnnotation: StampAnnotation,
    assetProvider: InstantAssetProvider
): Boolean {
    var needsUpdate = false

    // A bitmap stamp whose resource is not yet an Instant resource gets its resource replaced.
    if (stampAnnotation.hasBitmap() &&
        stampAnnotation.internal.annotationResource !is InstantAnnotationBitmapResource
    ) {
        // Can throw UnsupportedOperationException only if the resource is null, since hasBitmap()
        // was already true.
        injectInstantBitmapResource(stampAnnotation, assetProvider)

        needsUpdate = true
    }
    // Returns false for a standard stamp and for one that already holds an
    // InstantAnnotationBitmapResource, so calling this twice replaces the resource at most once.
    return needsUpdate
}
