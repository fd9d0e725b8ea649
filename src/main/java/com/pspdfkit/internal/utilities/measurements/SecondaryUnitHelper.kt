package com.pspdfkit.internal.utilities.measurements

import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.internal.utilities.asInternal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Updates the measurement annotations' secondary units.
 */
internal object SecondaryUnitHelper {

    /** currently active update job if any. */
    private var updateJob: Job? = null

    /**
     * Updates the measurement annotations' secondary unit display values to keep them in sync.
     * A still running previous update is cancelled first.
     */
    fun updateMeasurementAnnotationsSecondaryUnits(annotationProvider: AnnotationProvider) {
        // The job is read into a local so the null check and cancel act on the same reference.
        val currentUpdateJob = updateJob
        if (currentUpdateJob != null && currentUpdateJob.isActive) {
            // Cancelling is cooperative: the old job stops only at its next isActive check, so two
            // updates may briefly overlap.
            currentUpdateJob.cancel()
        }
        // Update contents string for all measurement annotations on a background thread.
        updateJob = CoroutineScope(Dispatchers.Default).launch {
            // Capture annotations for which the contents string has changed so we
            // can fire an annotation update event.
            annotationProvider.getAllAnnotationsOfType(MeasurementToolsConstants.measurementAnnotationTypes)
                .filter { annotation ->
                    if (!isActive) return@launch
                    // Only annotations whose contents string actually changed are kept, so
                    // unchanged ones fire no update event.
                    annotation.internal.updateMeasurementContentsString()
                }
                .forEach { annotationWithChangedContents ->
                    if (!isActive) return@launch
                    // Notifications are sent only after all contents are recomputed; a cancel
                    // during this loop leaves later changed annotations unnotified.
                    annotationProvider.asInternal().notifyAnnotationUpdated(annotationWithChangedContents)
                }
        }
    }
}
