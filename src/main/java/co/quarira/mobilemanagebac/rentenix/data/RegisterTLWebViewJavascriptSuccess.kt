/*
 * Callback run after the script injection that reports true to the completion.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class RegisterTLWebViewJavascriptSuccess(
    private val completed: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        completed(true)
    }
}
