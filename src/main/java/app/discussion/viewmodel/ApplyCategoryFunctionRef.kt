package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onApplyCategory with arity 0; invoking it calls the method on the captured
 * view model.
 */
internal class ApplyCategoryFunctionRef(
    receiver: CreateEditDiscussionViewModel
) : FunctionReferenceImpl(
    0,
    receiver,
    CreateEditDiscussionViewModel::class.java,
    "onApplyCategory",
    "onApplyCategory()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as CreateEditDiscussionViewModel).onApplyCategory()
    }
}
