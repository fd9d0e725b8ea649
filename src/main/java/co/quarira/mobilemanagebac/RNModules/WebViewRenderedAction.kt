/*
 * Updates the fragment's scroll insets and runs the show action only after that update calls back.
 */
package co.quarira.mobilemanagebac.RNModules

import co.quarira.mobilemanagebac.ui.fragments.TLWebViewFragment

internal class WebViewRenderedAction(
    private val fragment: TLWebViewFragment,
    private val showAction: Runnable
) : () -> Unit {
    override fun invoke() {
        this.fragment.updateScrollViewInsets {
            this.showAction.run()
        }
    }
}
