/*
 * Turns visit options into event parameters and passes them to the manager's sendVisitEvent for
 * the stored URL, with false as the last argument.
 */
package co.quarira.mobilemanagebac.RNModules

import co.quarira.mobilemanagebac.util.TLAction
import co.quarira.mobilemanagebac.util.TLRequestSource
import co.quarira.mobilemanagebac.util.TLRoute
import java.net.URL

internal class VisitLocationWithCallback(
    private val options: Map<String, String>,
    private val manager: TLManager,
    private val url: URL
) : (Boolean, TLRoute) -> Unit {
    override fun invoke(instant: Boolean, fullScreenRoute: TLRoute) {
        // An instant visit always uses replace. Otherwise the options' action is used, with
        // advance as the default.
        val action = if (instant) TLAction.replace.toString() else {
            if (this.options["action"] != null) this.options["action"] else TLAction.advance
        }
        // Source defaults to generic. A title is added only when the options contain one, so an
        // absent title is left out rather than sent empty.
        val source = if (this.options["source"] != null) this.options["source"] else TLRequestSource.generic.toString()

        val paramsMap = mutableMapOf(
            "action" to action,
            "retainFullScreen" to fullScreenRoute.retainFullScreen,
            "source" to source
        )

        if (this.options["title"] != null) {
            paramsMap["title"] = this.options["title"] ?: ""
        }

        val params = HashMap<String, Any>(paramsMap as Map<String, Any>)
        this.manager.sendVisitEvent(this.url, params, false)
    }
}
