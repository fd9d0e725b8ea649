/*
 * Starts a collector that turns each view model message into a JavaScript call on the share page.
 */
package share

import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import kotlinx.coroutines.CoroutineScope
import utils.ActionListUtils

class ObserveShareCoroutine(private val fragment: ShareFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActionListUtils.collectLatest(fragment.viewModel.message, EvaluateFormCoroutine(fragment))
    }

    class EvaluateFormCoroutine(private val fragment: ShareFragment) : suspend (String) -> Unit {
        override suspend fun invoke(message: String) {
            // An empty string produces no call; any other message is inserted as-is as the script
            // argument, so {"ok":true} gives mobileShareClient.shareFormFinished({"ok":true}) and
            // must be a valid JavaScript expression.
            if (message != "") {
                val script = "mobileShareClient.shareFormFinished($message)"
                fragment.webView?.evaluateJavascript(script, ShareResultCallback())
            }
        }
    }
}
