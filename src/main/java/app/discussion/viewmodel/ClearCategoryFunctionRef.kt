package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onClearCategory with arity 0; the name and signature feed reflection and
 * equality of the reference.
 */
internal class ClearCategoryFunctionRef(
    receiver: CreateEditDiscussionViewModel
) : FunctionReferenceImpl(
    0,
    receiver,
    CreateEditDiscussionViewModel::class.java,
    "onClearCategory",
    "onClearCategory()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as CreateEditDiscussionViewModel).onClearCategory()
    }
}
