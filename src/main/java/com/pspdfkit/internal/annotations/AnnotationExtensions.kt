package com.pspdfkit.internal.annotations

import com.pspdfkit.internal.jni.NativeAnnotation

/**
 * Returns true if the given [NativeAnnotation] is attached to a document, false otherwise.
 */
val NativeAnnotation.isAttached: Boolean
    get() = this.annotationId != null && this.pageIndex != null
