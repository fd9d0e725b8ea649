package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onBeldaRenWithGradesClick with arity 0; invoking it calls the method on the
 * captured view model.
 */
internal class BeldaRenWithGradesClickFunctionRef(
    receiver: CreateEditDiscussionViewModel
) : FunctionReferenceImpl(
    0,
    receiver,
    CreateEditDiscussionViewModel::class.java,
    "onBeldaRenWithGradesClick",
    "onBeldaRenWithGradesClick()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as CreateEditDiscussionViewModel).onBeldaRenWithGradesClick()
    }
}
