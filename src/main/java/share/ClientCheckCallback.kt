/*
 * Handles the string result of a JavaScript check on the share page: the value "true" (in any
 * case) starts share processing once, and any other result, null included, refreshes state for the
 * URL until processing has started.
 */
package share

import android.webkit.ValueCallback
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment

class ClientCheckCallback(private val fragment: ShareFragment, private val url: String) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (value.toBoolean() && !fragment.webViewReady) {
            fragment.webViewReady = true
            // The flag is set before posting, so later "true" results post nothing while it stays
            // set; a null webView leaves the flag set with nothing posted.
            fragment.webView?.post {
                fragment.processShareUrl(url)
            }
        } else if (!fragment.webViewReady){
            fragment.updateStateForUrl(url)
        }
    }
}
