/*
 * Hides the insert-link dialog by setting showLinkDialog to false in the state.
 */
package app.editor

import zalnoto.viewmodel.ZalnoToViewModel

class InsertLinkDismissReference(private val viewModel: ZalnoToViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState { copy(showLinkDialog = false) }
    }
}
