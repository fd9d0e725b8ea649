/*
 * Ignores the time it is given and asks the page's share client for its form, passing the result
 * to ShareFormCallback.
 */
package share

import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import timber.log.Timber

class RetrieveFormsCoroutine(private val fragment: ShareFragment) : suspend (Long) -> Unit {
    override suspend fun invoke(time: Long) {
        Timber.d("Retrieving forms")
        fragment.webView?.evaluateJavascript("mobileShareClient.getShareForm()", ShareFormCallback(fragment))
    }
}
