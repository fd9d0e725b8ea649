/*
 * A callable that retries by calling invalidateWebview(true) on the auxiliary view.
 */
package co.quarira.mobilemanagebac.rentenix.ui.components

class RetryAction(private val auxiliaryView: AuxiliaryView) : () -> Unit {
    override fun invoke() {
        auxiliaryView.invalidateWebview(true)
    }
}
