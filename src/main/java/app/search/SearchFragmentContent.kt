package app.search

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.globalSearch.search.ui.SearchFragment

/**
 * Root content of the search fragment: the search screen inside the app theme.
 */

class SearchFragmentContent(
    private val fragment: SearchFragment
) {
    @Composable
    operator fun invoke() {
        // The screen is wrapped in the app theme so LocalTypography and colours are
        // supplied.
        FariaTheme {
            SearchScreen(fragment)()
        }
    }
}
