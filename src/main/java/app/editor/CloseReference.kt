/*
 * Closing the editor saves an empty draft, then sends a CloseEvent to the view model.
 */
package app.editor

import zalnoto.events.CloseEvent
import zalnoto.viewmodel.ZalnoToViewModel

class CloseReference(private val viewModel: ZalnoToViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.saveDraft("")
        viewModel.send(CloseEvent())
    }
}
