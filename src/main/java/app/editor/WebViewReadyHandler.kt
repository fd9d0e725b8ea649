/*
 * When a WebView is ready, stores it on the activity and asks the view model to load the editor
 * URL with the initial content.
 */
package app.editor

import android.webkit.WebView
import co.quarira.rte.editor.ui.ZalnoToActivity
import zalnoto.events.LoadUrlEvent

internal class WebViewReadyHandler(
    private val activity: ZalnoToActivity
) : Function1<WebView, Unit> {
    override fun invoke(view: WebView) {
        activity.webView = view
        val viewModel = activity.editorViewModel
        viewModel.sendEvent(LoadUrlEvent(viewModel.editorUrl, viewModel.inputData.content))
    }
}
