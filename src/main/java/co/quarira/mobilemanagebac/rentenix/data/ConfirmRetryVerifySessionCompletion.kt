/*
 * Deferred action that re-runs the provider's session verification, passing the same completion
 * callback through unchanged.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class ConfirmRetryVerifySessionCompletion(
    private val provider: RentenixManagerProvider,
    private val completed: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        provider.verifySession(completed)
    }
}
