/*
 * Hosts the single-category search screen as Compose content inside a fragment. The view model is
 * scoped to this fragment through viewModels, and onCreateView returns a ComposeView that renders
 * SearchThemeWrapper with this fragment and that view.
 */
package co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.search3.SearchThemeWrapper
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.viewModel.SearchSingleCategoryViewModel
import app.search3.SearchCategoryBaseFragment
import app.search.singlecategory.SearchSingleCategoryUiState

class SearchSingleCategoryFragment : SearchCategoryBaseFragment<SearchSingleCategoryViewModel, SearchSingleCategoryUiState>() {
    override val viewModel by viewModels<SearchSingleCategoryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val view = ComposeView(context)
        // This strategy disposes the composition when the view tree's lifecycle is destroyed, so
        // it never outlives a view that is recreated while the fragment lives.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            SearchThemeWrapper(this, view)
        }
        return view
    }
}
