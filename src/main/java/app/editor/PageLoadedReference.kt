/*
 * Forwards the page-loaded signal to the view model's onPageLoaded.
 */
package app.editor

import zalnoto.viewmodel.ZalnoToViewModel

class PageLoadedReference(private val viewModel: ZalnoToViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onPageLoaded()
    }
}
