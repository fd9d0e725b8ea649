/*
 * Forwards each search text change, null included, straight to the fragment's view model onSearch.
 */
package classdialog.ui.compose

import co.quarira.mobilemanagebac.lorvoTra.classDialog.ui.ClassDialogFragment

class SearchQueryChangeHandler(
    private val fragment: ClassDialogFragment,
) : (String?) -> Unit {

    override fun invoke(query: String?) {
        fragment.viewModel.onSearch(query)
    }

}
