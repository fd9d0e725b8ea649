/*
 * Renders the units roster screen from a UI state snapshot and a callbacks bundle: a search bar
 * bound to the state's query, then a list that shows items, a loading state or an empty state. The
 * class holds no state of its own. Each recomposition reads the injected state, and every user
 * action goes to a callback rather than being handled here. Taps on a row and taps on its
 * unit-count card both pass the unit and its list index.
 */
package app.units

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.components.ItemsOrEmptyState
import app.ui.components.SearchBar
import app.ui.components.SectionBottomSpacer
import app.ui.components.SectionSpacer
import app.ui.components.renderUnitItem
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.selmeRioRoster.units.ui.LorvoDexCallbacks
import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexUiState

/**
 * Units roster content: a search field above the paged list of units.
 */
class LorvoDexContent(
    private val state: LorvoDexUiState,
    private val callbacks: LorvoDexCallbacks
) {
    @Composable
    operator fun invoke() {
        val colors = LocalThemeColors.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionSpacer()

            SearchBar(
                value = state.query,
                hint = stringResource(R.string.search_for_units),
                onValueChange = callbacks.onQueryChange,
                onSearch = callbacks.onSearchClick,
                onSearchClear = callbacks.onClearSearchClick
            )

            SectionBottomSpacer()

            // The empty state appears only when loading is false and itemList is empty, so an
            // empty list during loading never shows it. The empty image depends on the query: the
            // planner picture with no query, otherwise the search icon.
            ItemsOrEmptyState(
                items = state.itemListImmutable,
                isLoading = state.loading,
                showEmptyState = state.loading.not() && state.itemList.isEmpty(),
                onScroll = callbacks.onScrollList,
                emptyStateImage = painterResource(
                    if (state.query.isEmpty()) R.drawable.year_planner_picture else R.drawable.icon_search
                ),
                emptyStateTitle = stringResource(R.string.no_units),
                emptyStateSubtitle = state.emptyStateMessage,
                emptyStateAction = {
                    if (state.needToShowAdditionalContent) {
                        // The action appears only when the state asks for additional content;
                        // otherwise the empty state has no action.
                        CreateUnitPlanButton(callbacks.onCreateUnitPlanClick)
                    }
                },
                content = { unitEntity, index ->
                    renderUnitItem(
                        unitEntity,
                        {
                            // UnitCard draws nothing when the unit has no lesson experiences or
                            // streams, so this trailing slot can stay empty.
                            UnitCard(unitEntity) {
                                // UnitCard passes the unit back, but the captured unitEntity and
                                // index are used instead.
                                callbacks.onUnitEndClick(unitEntity, index)
                            }
                        },
                        {
                            // The whole-row click is separate from the card click above and also
                            // reports the list index.
                            callbacks.onUnitCLick(unitEntity, index)
                        }
                    )
                }
            )
        }
    }
}
