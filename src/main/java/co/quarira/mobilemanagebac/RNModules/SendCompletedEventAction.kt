/*
 * Sends a VisitCompleted event that describes the finished visit to the JavaScript side through
 * the manager. Afterwards, if a startup URL is still set, it calls visitStartupURL with null.
 */
package co.quarira.mobilemanagebac.RNModules

import co.quarira.mobilemanagebac.ui.fragments.TLFragment
import java.net.URL

internal class SendCompletedEventAction(
    private val url: URL,
    private val manager: TLManager,
    private val visitIdentifier: String,
    private val topFragment: TLFragment,
    private val updateMenu: Boolean
) : () -> Unit {
    override fun invoke() {
        // The URL supplies both the full href and its path. The visit identifier is resolved
        // through the manager, not sent raw, and updateMenu is sent as text.
        val params = hashMapOf(
            "href" to this.url.toString(),
            "path" to this.url.path,
            "visitIdentifier" to this.manager.currentVisitIdentifier(this.visitIdentifier),
            "isWebView" to this.topFragment.isWebViewVisitable,
            "updateMenu" to this.updateMenu.toString()
        )

        this.manager.sendEvent(RNTLEvent.VisitCompleted, params)
        if (this.manager.startupURL != null) {
            this.manager.visitStartupURL(null)
        }
    }
}
