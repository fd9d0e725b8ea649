/*
 * Hides the update-link dialog by setting showUpdateLinkDialog to false in the state.
 */
package app.editor

import zalnoto.viewmodel.ZalnoToViewModel

class UpdateLinkDismissReference(private val viewModel: ZalnoToViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState { copy(showUpdateLinkDialog = false) }
    }
}
