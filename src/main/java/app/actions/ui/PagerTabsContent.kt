/*
 * Builds the screen's top app bar from the same state and callbacks: title, subtitle, a navigation
 * button, and action buttons added only when the state's visibility flags allow them.
 */
package app.actions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.meldenia.pager.MeldeNiaPagerUiState
import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import co.quarira.mobilemanagebac.meldeNia.pagerScreen.ui.MeldeNiaPagerCallbacks
import kotlinx.collections.immutable.toPersistentList

class PagerTabsContent(
    private val state: MeldeNiaPagerUiState,
    private val callbacks: MeldeNiaPagerCallbacks
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        val toolbarTitle = state.toolbarTitle
        val toolbarSubTitle = state.toolbarSubTitle
        val onNavigationButtonClick = callbacks.onNavigationButtonClick
        val onEditClick = callbacks.onEditClick

        val onMoreButtonClick = callbacks.onMoreButtonClick
        val initialPage = RenvoTecPager.initialPage

        // The more button is added before the edit button, so when both are visible they are
        // passed in that order; with both flags false the bar gets an empty action list.
        val actions = buildList<Function2<Composer, Int, Unit>> {
            if (state.moreButtonVisible) {
                add(PagesTabLambda(onMoreButtonClick))
            }
            if (state.editButtonVisible) {
                add(ResourcesTabLambda(onEditClick))
            }
        }

        // The third argument is always true here.
        topAppBarFariaWithSearchState(
            toolbarTitle,
            toolbarSubTitle,
            true,
            onNavigationButtonClick,
            actions = actions.toPersistentList()
        )
    }
}
