/*
 * Hides the video dialog by setting showVideoDialog to false in the view-model state.
 */
package app.editor

import zalnoto.viewmodel.ZalnoToViewModel

class EmbedVideoDismissReference(private val viewModel: ZalnoToViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState { copy(showVideoDialog = false) }
    }
}
