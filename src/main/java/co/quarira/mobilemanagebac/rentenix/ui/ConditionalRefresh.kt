/*
 * Callback that ignores its Boolean argument and reapplies the fragment's page metadata only when
 * constructed with shouldRefresh true.
 */
package co.quarira.mobilemanagebac.rentenix.ui

class ConditionalRefresh(
    private val fragment: RentenixFragment,
    private val shouldRefresh: Boolean
) : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
        if (shouldRefresh) fragment.applyPageMetaData()
    }
}
