/*
 * A shared handler that does nothing, for places that need a no-argument callback.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
