/*
 * Function object returning the view model's current pageCount on each call.
 */
package app.session

class ViewStateSupplier(
    private val viewModel: BaseDiscussionListViewModel<*>
) : () -> Int {
    override fun invoke(): Int {
        return viewModel.pageCount
    }
}
