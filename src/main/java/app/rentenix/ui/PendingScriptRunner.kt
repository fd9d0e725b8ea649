/*
 * Builds a ScriptEvaluator for one script. Depending on the auxiliary view's pageLoaded and
 * needsReload state, it either runs it now or adds it to pendingCallbacks for later.
 */
package app.rentenix.ui

import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment

internal class PendingScriptRunner(
    private val fragment: RentenixFragment,
    private val script: String
) : () -> Unit {
    /**
     * This stays null, so the evaluator is built with no completion callback.
     */
    private val callback: ((Boolean, String?, Exception?) -> Unit)? =
        null

    override fun invoke() {
        val evaluator: (Boolean) -> Unit =
            ScriptEvaluator(
                fragment = fragment,
                script = script,
                callback = callback
            )
        // Run the script right away once the page is ready, otherwise queue it
        with(fragment.binding.auxiliaryView) {
            if (pageLoaded && !needsReload) {
                evaluator(false)
            } else {
                pendingCallbacks.add(evaluator)
            }
        }
    }
}
