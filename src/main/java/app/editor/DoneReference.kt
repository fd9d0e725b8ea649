package app.editor

import zalnoto.events.DoneEvent
import zalnoto.viewmodel.ZalnoToViewModel

class DoneReference(private val viewModel: ZalnoToViewModel) : () -> Unit {
    override fun invoke() {
        // A null job counts as no upload running.
        val activeJob = viewModel.uploadJob
        // Finish only when no upload is running and the page has loaded
        if (activeJob?.isActive != true && viewModel.pageLoaded) {
            viewModel.send(DoneEvent())
        }
    }
}
