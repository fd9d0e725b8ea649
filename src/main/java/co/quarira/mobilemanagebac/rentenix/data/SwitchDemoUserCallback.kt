/*
 * Forwards the script's success flag and exception to the completion; the result text is
 * discarded.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class SwitchDemoUserCallback(
    private val completed: (Boolean, Exception?) -> Unit
) : (Boolean, String?, Exception?) -> Unit {
    override fun invoke(success: Boolean, result: String?, error: Exception?) = completed(success, error)
}
