package com.pspdfkit.internal.views.annotations

import com.pspdfkit.internal.views.annotations.AnnotationSelectionLayout.ScaleHandle

/**
 * Represents an edit handle which specifies which type of edit handle has been touched - whether
 * the users touched a scale handle or a dedicated edit handle.
 */
internal data class EditModeHandle(val scaleHandle: ScaleHandle? = null, val editHandle: Int = -1)
