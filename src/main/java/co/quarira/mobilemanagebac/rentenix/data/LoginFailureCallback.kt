/*
 * Failure callback that forwards false to the completion it wraps.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class LoginFailureCallback(
    private val completed: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() { completed(false) }
}
