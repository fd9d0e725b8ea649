/*
 * Bundles eight actions into one Runnable, choosing one by kind and casting the two untyped
 * arguments, first and second, to the types that branch needs. Most branches pass the second value
 * to an object reached through the first, such as an error, a callback, an audio result, an event
 * payload or a page location. The last three hand both values to static helpers.
 */
package app.dispatch

import android.graphics.RectF
import app.audio.AudioOutput
import app.audio.BaseViewModel
import app.audio.PostedTask
import app.audio.RolesManager
import app.callbacks.ViewCallback
import app.format.Payload
import app.logging.Logger
import app.media.Dispatcher
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView
import com.pspdfkit.instant.document.InstantPdfDocument
import com.pspdfkit.instant.internal.listeners.InstantDocumentListenerMainThreadDelegate
import com.pspdfkit.internal.annotations.AnnotationProviderImpl
import com.pspdfkit.internal.annotations.clipboard.CopyPasteManagerImpl
import com.pspdfkit.internal.views.page.FormEditor

/**
 * Runnable that performs one of several actions, chosen by [kind], on [first] and [second].
 */
public class TaskRunnable(
    @JvmField public val kind: Int,
    @JvmField public val first: Any?,
    @JvmField public val second: Any?
) : Runnable {
    /**
     * The suppression covers the unchecked cast of first to a List in kind 6.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // The cast of second fails if it is null or not a Throwable, so a mismatched pairing
            // shows up as an exception only when run.
            0 -> {
                (first as androidx.emoji2.text.d_2.f_2).a.a(second as Throwable)
                return
            }
            1 -> {
                val listener = first as BaseViewModel.Listener
                val callback = second as ViewCallback
                synchronized(callback) {}
                listener.viewModel.handle(callback)
                return
            }
            2 -> {
                val inner = first as RolesManager.Inner
                val result2 = second as AudioOutput.Result
                val listener = inner.outer.listener
                val handler = listener.handler
                // The result is posted to the listener's handler as a new PostedTask of kind 0;
                // when that handler is null, the result is dropped.
                if (handler != null) {
                    handler.post(PostedTask(0, listener, result2))
                }
                return
            }
            3 -> {
                val target = first as Dispatcher.Target
                target.listener.onEvent(second as Payload)
                return
            }
            4 -> {
                val fragment = first as ShareFragment
                val location = second as String
                // Without a web view nothing happens. Otherwise the script is injected,
                // webViewReady is reset to false and the state is updated for the given location,
                // in that order.
                if (fragment.webView != null) {
                    val requireContext = fragment.requireContext()
                    val webView = fragment.webView!!
                    ScriptWebView.WebViewHelper.injectScript(requireContext, webView, "js/ShareWebView.js")
                    Logger.debug("Bridge injected")
                    fragment.webViewReady = false
                    fragment.updateStateForUrl(location)
                }
                return
            }
            5 -> {
                InstantDocumentListenerMainThreadDelegate.e(
                    first as InstantDocumentListenerMainThreadDelegate,
                    second as InstantPdfDocument
                )
                return
            }
            6 -> {
                CopyPasteManagerImpl.a(first as List<Nothing>, second as AnnotationProviderImpl)
                return
            }
            else -> {
                // Any kind not listed above ends up here, including negatives.
                FormEditor.g(first as FormEditor, second as RectF)
                return
            }
        }
    }
}
