/*
 * Shows a reorderable list of a stream's resources below a toolbar, a subtitle and an optional
 * hint. Each row runs its own long-press drag detector that counts vertical movement. Every time
 * the count passes half a row, the detector asks callbacks to swap the row with its neighbour, and
 * rows move only when the caller supplies state.resources in the new order. Ending or cancelling a
 * drag resets the count and calls onItemReorderedEnd.
 */
package reorder

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deadline.compose.ToolbarFaria
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.reorderResource.base.ReorderResourceCallbacks

/**
 * The reorder screen: the stream's title, a hint on dragging while it is shown, and the stream's
 * items, each of which a long press lifts and a drag moves one place per row height passed.
 */
@Composable
fun ReorderResourceScreen(state: ReorderUiState, callbacks: ReorderResourceCallbacks) {
    val colors = LocalThemeColors.current
    val typography = LocalTypography.current
    val context = LocalContext.current
    val rowHeight = 64.dp
    // Rows have a fixed 64 dp height, and the swap threshold is half of it in pixels. At density 2
    // that gives 128 px per row and a 64 px threshold.
    val rowHeightPx = with(LocalDensity.current) { rowHeight.toPx() }
    // The gesture block is keyed on the resource id only and is not restarted when the list
    // changes. It therefore reads the list through this updated state to find the row's current
    // index after each swap.
    val resources by rememberUpdatedState(state.resources)
    Column(Modifier.fillMaxSize().background(colors.background)) {
        Column(Modifier.height(state.defaultToolbarHeight.dp)) {
            ToolbarFaria(state.title.resolveComposable(), callbacks.onNavigationButtonClick)
        }
        Text(
            state.subTitle.resolveComposable(),
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colors.textSecondary,
            style = typography.smallMedium,
        )
        if (state.isInfoHintVisible) {
            Text(
                stringResource(R.string.menu_customizer_drag_info),
                Modifier.fillMaxWidth().background(colors.secondaryBackgroundColor).padding(16.dp),
                color = colors.textColor,
                style = typography.mediumRegular,
            )
        }
        // This is a scrolling Column, not a lazy list, so every row is composed at once.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            state.resources.forEach { resource ->
                key(resource.id) {
                    // Because the row is keyed by resource id, this counter follows its item when
                    // rows swap instead of staying with a position. It only tracks the drag; no
                    // modifier moves the row by it, so the row changes place only when a swap is
                    // applied.
                    val offset = remember { mutableFloatStateOf(0f) }
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .height(rowHeight)
                            .pointerInput(resource.id) {
                                // Both the end and the cancel of a drag zero the counter and call
                                // onItemReorderedEnd, so every drag that started reports its
                                // finish.
                                detectDragGesturesAfterLongPress(
                                    onDragEnd = {
                                        offset.floatValue = 0f
                                        callbacks.onItemReorderedEnd()
                                    },
                                    onDragCancel = {
                                        offset.floatValue = 0f
                                        callbacks.onItemReorderedEnd()
                                    },
                                ) { change, amount ->
                                    change.consume()
                                    offset.floatValue += amount.y
                                    val index = resources.indexOfFirst { it.id == resource.id }
                                    // Half a row past a neighbour swaps the two.
                                    if (offset.floatValue > rowHeightPx / 2 && index < resources.lastIndex) {
                                        // Subtracting one row keeps the leftover movement. Example
                                        // with 128 px rows: 70 px down at index 2 gives offset -58
                                        // and onItemReorder(2, 3). A further 70 px brings it to
                                        // 12, below the 64 px needed for the next swap.
                                        offset.floatValue -= rowHeightPx
                                        callbacks.onItemReorder(index, index + 1)
                                    } else if (offset.floatValue < -rowHeightPx / 2 && index > 0) {
                                        offset.floatValue += rowHeightPx
                                        callbacks.onItemReorder(index, index - 1)
                                    }
                                }
                            }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                    ) {
                        // The title falls back from resource.title to the event's name, then to
                        // the resource's name, then to an empty string.
                        Text(
                            resource.title ?: resource.event?.name ?: resource.resource?.name.orEmpty(),
                            color = colors.textColor,
                            style = typography.mediumMedium,
                            maxLines = 1,
                        )
                        Text(
                            resource.resourceType.resolveTitle(context, 1),
                            color = colors.textSecondary,
                            style = typography.smallRegular,
                            maxLines = 1,
                        )
                    }
                    Divider(color = colors.divider)
                }
            }
            // Empty space of state.bottomBarHeight follows the last row inside the scroll.
            Spacer(Modifier.height(state.bottomBarHeight.dp))
        }
    }
}
