/*
 * Main-thread runnable holding a captured success flag and error and delivering them to the
 * completion.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class ValidateLocationResultRunnable(
    private val completed: (Boolean, Exception?) -> Unit,
    private val success: Boolean,
    private val error: Exception?
) : () -> Unit {
    override fun invoke() {
        completed(success, error)
    }
}
