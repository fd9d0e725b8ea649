package app.units

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.components.ItemListWithEmptyState
import app.ui.components.SearchField
import app.ui.components.SectionBottomSpacer
import app.ui.components.SectionSpacer
import app.ui.components.UnitListItem
import app.ui.theme.LocalApiProvider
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
    /**
     * Search field stays fixed above a paged list that shows an empty state when there is nothing
     * to list.
     */
    @Composable
    operator fun invoke() {
        val colors = LocalApiProvider.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionSpacer()

            SearchField(
                query = state.query,
                placeholder = stringResource(R.string.search_for_units),
                onQueryChange = callbacks.onQueryChange,
                onSearch = callbacks.onSearchClick,
                onClear = callbacks.onClearSearchClick
            )

            SectionBottomSpacer()

            // Empty state appears only after loading ends, so a first load with no items yet shows
            // loading rather than "no units".
            ItemListWithEmptyState(
                items = state.itemListImmutable,
                isLoading = state.isLoading,
                isEmpty = state.isLoading.not() && state.itemList.isEmpty(),
                onEndReached = callbacks.onScrollList,
                emptyIcon = painterResource(
                    if (state.query.isEmpty()) R.drawable.year_planner_picture else R.drawable.icon_search
                ),
                emptyTitle = stringResource(R.string.no_units),
                emptyMessage = state.emptyStateMessage,
                headerContent = {
                    if (state.isNeedToShowAdditionalContent) {
                        // Create-plan button appears in the header only when the state asks for
                        // it, above the items.
                        CreateUnitPlanButton(callbacks.onCreateUnitPlanClick)
                    }
                },
                itemContent = { unitEntity, index ->
                    UnitListItem(
                        unitEntity,
                        {
                            // The card's tap reports the end action with the item index, separate
                            // from the row's own click.
                            UnitCard(unitEntity) {
                                callbacks.onUnitEndClick(unitEntity, index)
                            }
                        },
                        {
                            // Tapping the row itself passes the unit and its list position.
                            callbacks.onUnitClick(unitEntity, index)
                        }
                    )
                }
            )
        }
    }
}
