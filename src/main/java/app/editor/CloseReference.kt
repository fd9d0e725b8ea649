package app.editor

import events.CloseEvent
import zalnoto.viewmodel.ZalnoToViewModel

class CloseReference(private val viewModel: ZalnoToViewModel) : () -> Unit {
    override fun invoke() {
        // The draft is cleared before closing, so nothing is kept.
        viewModel.draftText.set("")
        viewModel.send(CloseEvent())
    }
}
