/*
 * Draws a full-screen list from the given UI state: a top bar whose navigation action calls
 * onNavigationClick, one primary-coloured button per item, and a centred loading indicator over
 * the list while the state is loading. Tapping a button passes that row's item to onItemClick. The
 * screen keeps no state of its own and redraws from whatever uiState it receives.
 */
package privinor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.deadline.compose.ToolbarFaria
import app.ui.components.LoadingIndicator
import app.fragment.inject.LazyItemList
import app.ui.components.rememberImagePainter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import kotlinx.collections.immutable.toImmutableList
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.priviNor.ui.PriviNorCallbacks
import co.quarira.mobilemanagebac.quickadd.priviNor.viewModel.PriviNorUiState

private val NoOpCallbacks = PriviNorCallbacks({}, {})

@Composable
fun PriviNorScreen(
    uiState: PriviNorUiState,
    callbacks: PriviNorCallbacks,
) {
    // Scaffold hands its content padding in as it, and the Box applies it so the list starts below
    // the top bar instead of under it.
    Scaffold(
        topBar = {
            ToolbarFaria(
                stringResource(R.string.select_destination),
                callbacks.onNavigationClick,
            )
        }
    ) {
        // Box stacks its children, so the loading indicator declared after the list is drawn on
        // top of it.
        Box(
            modifier = Modifier
                .padding(it)
        ) {
            // Items are converted to an immutable list before being handed to the list component.
            LazyItemList(
                modifier = Modifier.fillMaxSize(),
                itemList = uiState.items.toImmutableList(),
                content = { item ->
                    Button(
                        onClick = { callbacks.onItemClick(item) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = LocalThemeColors.current.primary
                        )
                    ) {
                        // Each button's content is laid out from the left: the icon first, then
                        // the name, both centred vertically within the 52dp height.
                        Row(
                            modifier = Modifier
                                .fillMaxSize(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // The icon has no content description, so accessibility services rely
                            // on the name shown beside it.
                            Image(
                                painter = rememberImagePainter(item.icon),
                                contentDescription = null,
                                modifier = Modifier.size(36.dp)
                            )
                            // With weight(1f, fill = false), the text takes at most the width left
                            // after the icon and padding. A long name is cut to one line ending in
                            // an ellipsis instead of wrapping, and a null name shows as empty
                            // text.
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = dimensionResource(R.dimen.padding_in_section))
                                    .weight(1f, fill = false),
                                text = item.name.orEmpty(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = LocalTypography.current.largeMedium,
                            )
                        }
                    }
                }
            )
            // The list stays composed while loading; the indicator is only added on top of it.
            if (uiState.loading) {
                // matchParentSize sizes the overlay to the Box without changing how the Box itself
                // is measured.
                LoadingIndicator(
                    overlayModifier = Modifier
                        .matchParentSize(),
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}
