/*
 * Adapts a no-argument click to the view model: each call starts a coroutine in the model's scope
 * that runs BodyClick(model).
 */
package app.discussion.viewmodel

import app.discussion.editor.BodyClick
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import kotlinx.coroutines.launch

class BodyClickRef(
    private val model: CreateEditDiscussionViewModel
) : Function0<Unit> {

    override fun invoke() {
        model.scope.launch(
            block = { BodyClick(model)() }
        )
    }
}
