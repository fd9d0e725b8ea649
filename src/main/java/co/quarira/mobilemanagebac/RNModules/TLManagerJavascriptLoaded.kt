/*
 * Adapts a no-argument load callback by reporting true to completed.
 */
package co.quarira.mobilemanagebac.RNModules

internal class TLManagerJavascriptLoaded( private val completed: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        completed(true)
    }
}
