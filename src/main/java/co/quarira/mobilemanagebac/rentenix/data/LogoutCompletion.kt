/*
 * Completion that resets the provider first, then reports the stored success flag, ignoring the
 * Boolean it receives.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class LogoutCompletion(
    private val provider: RentenixManagerProvider,
    private val completed: (Boolean) -> Unit,
    private val success: Boolean
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        provider.reset()
        completed(success)
    }
}
