package share

import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import h50.a_2

class RetrieveFormsCoroutine(private val fragment: ShareFragment) : suspend (Long) -> Unit {
    /**
     * The tick value is ignored; each tick asks the page for its form again.
     */
    override suspend fun invoke(time: Long) {
        a_2.a.a("Retrieving forms")
        fragment.webView?.evaluateJavascript("mobileShareClient.getShareForm()", ShareFormCallback(fragment))
    }
}
