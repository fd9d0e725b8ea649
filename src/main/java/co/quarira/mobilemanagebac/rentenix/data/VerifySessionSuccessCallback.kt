/*
 * Verification success callback that always reports true, ignoring the received flag.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class VerifySessionSuccessCallback(
    private val completed: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) { completed(true) }
}
