/*
 * Shared no-argument action that does nothing, for call sites requiring a callback.
 */
package co.quarira.mobilemanagebac.rentenix.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
