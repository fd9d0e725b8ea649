/*
 * Supplies the string names of performance-monitoring traces: fixed names for undo and redo, and
 * one name per annotation type.
 */
package com.pspdfkit.internal.performanceMonitoring

import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.views.page.PageCallbacks

internal object PerformanceMonitoringTraceNames {
    const val UNDO = "undo"
    const val REDO = "redo"
    private const val ANNOTATION_RENDERING = "annotation_rendering"

    @JvmStatic
    fun annotationRendering(type: AnnotationType): String {
        return PageCallbacks.concatenate3("$ANNOTATION_RENDERING(", type.name, ")")
    }
}
