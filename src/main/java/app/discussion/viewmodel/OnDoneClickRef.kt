package app.discussion.viewmodel

import app.discussion.editor.SaveDiscussionJob
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import kotlinx.coroutines.launch

class OnDoneClickRef(
    private val model: CreateEditDiscussionViewModel
) : Function0<Unit> {

    override fun invoke() {
        // A new save is only started when no previous one is still running.
        val activeSaveJob = model.saveJob
        // A finished or cancelled job counts as idle, so tapping Done again after a failed save
        // starts a fresh one.
        if (activeSaveJob == null || !activeSaveJob.isActive) {
            model.saveJob = model.scope.launch(
                block = { SaveDiscussionJob(model)() }
            )
        }
    }
}
