/*
 * Packs many small UI actions into one Runnable. The id chosen at construction picks the action,
 * and state is cast to the type that action needs, so a mismatched pair throws ClassCastException
 * only when run. Id 0 hides the preview's thumbnail bar and focuses the search field. Id 1 handles
 * a failed bridge script in AuxiliaryView, and id 4 completes an Rx CompletableEmitter. The
 * remaining ids forward to PSPDFKit classes or a callback.
 */
package app.pdf.search

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import co.quarira.mobilemanagebac.rentenix.ui.components.AuxiliaryView
import com.pspdfkit.internal.specialMode.handler.TextSelectionSpecialModeHandler
import com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator
import com.pspdfkit.internal.views.document.editor.ThumbnailGridRecyclerView
import com.pspdfkit.internal.views.page.LoadingView
import com.pspdfkit.internal.views.page.handler.ContentEditingModeHandler
import com.pspdfkit.ui.audio.AudioView
import io.reactivex.rxjava3.core.CompletableEmitter

// Runs one of several posted actions, chosen by id, on the given target.
class UiPostRunnable(
    val id: Int,
    val state: Any?
): Runnable {
    override fun run() {
        when (id) {
            0 -> {
                (state as PdfPreviewActivity).apply {
                    binding.apply {
                        vPdfThumbnailBar.visibility = View.INVISIBLE
                        // Posted to the field, so focus is requested on a later pass of the
                        // message queue, after the bar's visibility change.
                        search.pdfSearchCurrentSearchEditText.post {
                            search.pdfSearchCurrentSearchEditText.requestFocus()
                        }
                    }
                }
            }
            1 -> (state as AuxiliaryView).apply {
                Log.d("AuxiliaryView", "Error instantiating rentenix_bridge.js.")
                // Even with a delay of 0, stopLoading runs on a later main-thread pass, after the
                // error report below.
                Handler(Looper.getMainLooper()).postDelayed({
                    webView.stopLoading()
                }, 0)

                // With no adapter, the failure is only logged.
                adapter?.onReceivedError("Native Rentenix does not exist.", 500)
            }
            2 -> TextSelectionSpecialModeHandler.e(state as TextSelectionSpecialModeHandler)
            3 -> PdfActivityUserInterfaceCoordinator.a(state as View)
            4 -> (state as CompletableEmitter).onComplete()
            5 -> (state as ThumbnailGridRecyclerView).show()
            6 -> LoadingView.a(state as LoadingView)
            // Here state is a function rather than a view, and it is passed on unchanged.
            7 -> ContentEditingModeHandler.g(state as () -> Unit)
            else -> AudioView.d(state as AudioView)
        }
    }
}
