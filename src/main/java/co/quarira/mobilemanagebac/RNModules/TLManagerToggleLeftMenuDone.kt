/*
 * Calls the optional completion after the left menu toggles and ignores the opening flag.
 */
package co.quarira.mobilemanagebac.RNModules

internal class TLManagerToggleLeftMenuDone( private val completed: (() -> Unit)?) : (Boolean) -> Unit{
    override fun invoke(opening: Boolean) {
        completed?.invoke()
    }
}
