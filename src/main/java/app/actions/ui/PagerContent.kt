/*
 * Renders the body of a resource pager screen from a MeldeNiaPagerUiState as a composable that
 * takes the padding supplied by a surrounding layout. The state and callbacks are held from
 * construction. Each invoke shows exactly one of three things inside a padded Box: a loading
 * section, an empty state, or the pager with the state's items and flags.
 */
package app.actions.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource as localizedString
import app.meldenia.pager.MeldeNiaPagerUiState
import app.ui.components.EmptyState
import app.ui.components.StatusBadgeSection
import co.quarira.mobilemanagebac.meldeNia.pagerScreen.ui.MeldeNiaPagerCallbacks

/**
 * Holds the state to render and the callbacks that the pager branch forwards.
 */
class PagerContent(
    private val state: MeldeNiaPagerUiState,
    private val callbacks: MeldeNiaPagerCallbacks
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        padding: PaddingValues,
        p2: Composer,
        p3: Int
    ) {
        Box(
            modifier = Modifier.padding(padding)
        ) {
            // Loading is checked before emptyList, so when both flags are true the loading section
            // is shown and the empty message is not.
            if (state.loading) {
                StatusBadgeSection()
            } else if (state.emptyList) {
                // The Composer received by invoke is passed to the string lookup explicitly.
                EmptyState(
                    emptyStateIcon = painterResource(co.quarira.mobilemanagebac.R.drawable.ic_no_resources_pin),
                    emptyStateText = localizedString(co.quarira.mobilemanagebac.R.string.no_resources, p2)
                )
            } else {
                // The pager starts on state.initialPage; the RenvoTecPager.initialPage read
                // in the tabs content is separate from this value.
                PagerWithPadding(
                    startPage = state.initialPage,
                    pageContentDataList = state.resourceItems,
                    rteHost = state.rteHost,
                    showMoreButtonForStream = state.showMoreButtonForResource,
                    isLikesAndCommentsEnabled = state.likesAndCommentsEnabled,
                    callbacks = callbacks
                )
            }
        }
    }
}
