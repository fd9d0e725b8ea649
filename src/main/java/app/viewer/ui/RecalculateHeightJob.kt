/*
 * Forces a fresh layout of the web view, suspends until the viewer reports a layout change, then
 * reads the web view height and launches a height update in the view model's scope. The wait uses
 * a layout listener that resumes the coroutine, and a cancel handler built around that same
 * listener.
 */
package app.viewer.ui

import androidx.lifecycle.viewModelScope
import co.quarira.rte.viewer.ui.RteViewer
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.LayoutCancelHandler
import layout.LayoutChangeListener
import rte.viewer.viewmodel.RteViewerViewModel
import rte.viewer.viewmodel.WebViewHeightUpdater

class RecalculateHeightJob internal constructor(val viewer: RteViewer) {

    suspend fun recalculateHeight() {
        viewer.webView?.requestLayout()
        // Wait for the next layout pass before measuring the content height
        suspendCancellableCoroutine<Unit> { continuation ->
            val layoutChangeListener = LayoutChangeListener(continuation)
            val cancelHandler = LayoutCancelHandler(viewer, layoutChangeListener)
            continuation.invokeOnCancellation(cancelHandler)
            viewer.addOnLayoutChangeListener(layoutChangeListener)
        }

        val viewModel = viewer.viewModel
        val minimumHeight = RteViewerViewModel.MINIMUM_HEIGHT
        val height = viewer.awaitWebViewHeight()
        // For example, with a minimum of 100, a height of 100 gives true and 99 gives false.
        val needsNewHeight = height >= minimumHeight
        // The update runs in the view model's scope, so cancelling this call after this point does
        // not stop it.
        viewModel.viewModelScope.launch(block = WebViewHeightUpdater(viewModel, needsNewHeight, null))
    }

}
