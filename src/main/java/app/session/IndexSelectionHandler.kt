/*
 * Function object that forwards each given index to the view model's selectIndex.
 */
package app.session

class IndexSelectionHandler(
    private val viewModel: BaseDiscussionListViewModel<*>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.selectIndex(index)
    }
}
