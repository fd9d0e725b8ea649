/*
 * Lets one object serve as many different callback interfaces. Each override casts target to the
 * one type it needs and then forwards the call, often to a static helper on that type. A wrapper
 * is therefore usable only through the interface that matches its target. Calling any other
 * interface method throws ClassCastException. The only override that reads kind is run.
 */
package app.window

import androidx.media3.ui.PlayerView

import co.quarira.mobilemanagebac.util.fullScreenVideoPlayer.FullScreenVideoPlayerActivity

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.document.download.DownloadJob
import com.pspdfkit.internal.ui.views.ValueSliderView
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator
import com.pspdfkit.internal.views.adapters.OutlineAdapter
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.internal.views.inspector.AnnotationCreationInspectorFactory
import com.pspdfkit.internal.views.outline.OutlineListView
import com.pspdfkit.listeners.OnPreparePopupToolbarListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.editor.UnitSelectionEditText
import com.pspdfkit.ui.inspector.PropertyInspector
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout
import com.pspdfkit.ui.inspector.views.MeasurementValueConfigurationPickerListener

import media.timeline.PositionMapper
import media.timeline.TimelineState
import media.util.MathUtils

import app.tasks.TaskCompletionSource
import app.tasks.TaskContinuation
import app.tasks.TaskResult

import downloads.DownloadProgress

import io.reactivex.rxjava3.core.ObserverCallback

/**
 * Implements several listener interfaces at once and forwards each call to [target].
 *
 * [kind] selects which handler [run] forwards to.
 */
class CallbackWrapper(val kind: Int, val target: Any) : PositionMapper, PlayerView.FullscreenListener,
    TaskContinuation<Any?, Any?>, ObserverCallback, UnitSelectionEditText.UnitSelectionListener,
    MeasurementValueConfigurationPickerListener, OutlineAdapter.OnLoadingOutlineListCompleted,
    PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable, PropertyInspector.OnCancelListener {

    /**
     * Converts a microsecond position to a sample index, bounded by 0 and sampleCount - 1.
     * Multiplying before dividing keeps precision. For example, 2,500,000 µs with timeBase 48000
     * gives 120000 before bounding.
     */
    override fun convert(positionUs: Long): Long {
        target as TimelineState
        return MathUtils.constrain(positionUs * target.timeBase / 1000000L, 0L, target.sampleCount - 1)
    }

    /**
     * Calls returnResult first and finish last, so the result call is made while the activity has
     * not yet been told to finish.
     */
    override fun onFullscreenClick() {
        target as FullScreenVideoPlayerActivity
        target.returnResult()
        target.finish()
    }

    /**
     * Copies a finished task's outcome into the completion source: success sets its result,
     * failure sets its exception. The return value is always null.
     */
    override fun then(task: TaskResult<Any?>): Any? {
        target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            target.setResult(task.result)
        } else {
            // Assumes a failed task always has an exception; a null one throws
            // NullPointerException here.
            target.setException(task.exception!!)
        }
        return null
    }

    /**
     * A null progress value is passed on unchanged to DownloadJob.emitProgress.
     */
    override fun onProgress(progress: DownloadProgress?) {
        DownloadJob.emitProgress(target as DownloadJob, progress)
    }

    /**
     * The inspector may be null and is forwarded as given.
     */
    override fun onCancel(inspector: PropertyInspector?) {
        target as PropertyInspectorCoordinatorLayout
        PropertyInspectorCoordinatorLayout.onInspectorCancelled(target, inspector)
    }

    override fun onConfigurationPicked(configuration: MeasurementValueConfiguration?) {
        target as AnnotationCreationInspectorFactory
        AnnotationCreationInspectorFactory.applyMeasurementConfiguration(target, configuration)
    }

    override fun onLoadingOutlineListCompleted() {
        target as OutlineListView
        OutlineListView.onOutlineListLoaded(target)
    }

    /**
     * Both the edit text, which may be null, and the integer value are forwarded with the target.
     */
    override fun onValueSet(text: UnitSelectionEditText?, value: Int) {
        target as ValueSliderView
        ValueSliderView.onUnitValueSet(target, text, value)
    }

    /**
     * With kind 9, target must be an OnPreparePopupToolbarListener; with any other kind, target
     * must be a PdfFragment.
     */
    override fun run(view: DocumentView?) {
        when (kind) {
            9 -> PdfFragment.applyPopupToolbarListener(target as OnPreparePopupToolbarListener, view)
            else -> PdfFragment.onDocumentViewReady(target as PdfFragment, view)
        }
    }
}
