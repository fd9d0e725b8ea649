package co.quarira.mobilemanagebac.rentenix.ui.components

/**
 * Tells the auxiliary view's adapter that the page has finished loading.
 */
class PageFinishedAction(private val adapter: AuxiliaryView.AuxiliaryAdapter) : () -> Unit {
    /**
     * Can be passed wherever a () -> Unit callback is expected.
     */
    override fun invoke() {
        adapter.onPageFinished()
    }
}
