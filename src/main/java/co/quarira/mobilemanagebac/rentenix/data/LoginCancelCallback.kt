/*
 * Cancel callback that always reports false to the completion it wraps.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class LoginCancelCallback(
    private val completed: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() { completed(false) }
}
