package co.quarira.mobilemanagebac.chat.chat.ui

/**
 * This is used where a callback is required but no action should happen.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
