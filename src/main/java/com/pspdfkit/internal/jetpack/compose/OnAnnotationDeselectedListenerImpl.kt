/*
 * Adapts a two-argument lambda to the annotation deselection listener interface, passing the
 * annotation and the byUserInteraction flag straight through to the callback.
 */
package com.pspdfkit.internal.jetpack.compose

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.ui.special_mode.manager.AnnotationManager

internal class OnAnnotationDeselectedListenerImpl(
    val deSelectionCallback: (Annotation, Boolean) -> Unit
) : AnnotationManager.OnAnnotationDeselectedListener {

    override fun onAnnotationDeselected(annotation: Annotation, byUserInteraction: Boolean) {
        deSelectionCallback(annotation, byUserInteraction)
    }
}
