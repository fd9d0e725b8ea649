/*
 * Hides the attach menu by copying the view-model state with showAttachMenu set to false.
 */
package app.editor

import zalnoto.viewmodel.ZalnoToViewModel

class DismissAttachReference(private val viewModel: ZalnoToViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState { copy(showAttachMenu = false) }
    }
}
