package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference of arity 1; the JVM descriptor must match onCategoryChange(DiscussionCategory)
 * exactly for reflection and equality to work.
 */
internal class CategoryChangeFunctionRef(
    receiver: CreateEditDiscussionViewModel
) : FunctionReferenceImpl(
    1,
    receiver,
    CreateEditDiscussionViewModel::class.java,
    "onCategoryChange",
    "onCategoryChange(Lco/quarira/mobilemanagebac/discussion/data/model/DiscussionCategory;)V",
    0
), Function1<DiscussionCategory, Unit> {
    /**
     * The parameter is named after its type; the chosen category goes to the view model unchanged.
     */
    override fun invoke(DiscussionCategory: DiscussionCategory) {
        (this.receiver as CreateEditDiscussionViewModel).onCategoryChange(DiscussionCategory)
    }
}
