/*
 * Deferred action passing completion true when either stored flag is set; false and false gives
 * false.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class ClearCachedCompletion(
    private val completed: (Boolean) -> Unit,
    private val aBoolean: Boolean,
    private val noCookies: Boolean
) : () -> Unit {
    override fun invoke() {
        completed((aBoolean || noCookies))
    }
}
