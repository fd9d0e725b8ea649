package app.session

/**
 * Supplies the view model's current pageCount, read at the moment it is invoked.
 */
class ViewStateSupplier(
    private val viewModel: BaseDiscussionListViewModel<*>
) : () -> Any? {
    override fun invoke(): Any? {
        return viewModel.pageCount
    }
}
