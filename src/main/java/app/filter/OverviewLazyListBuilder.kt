/*
 * Fills a lazy list with the parent overview content from one UI state and one set of callbacks. A
 * header and a menu list always come first. While a term change is loading, only a divider follows
 * and building stops there. Otherwise an attendance section appears when a selected attendance
 * category exists, followed by a titled list of clickable event cards when events are present.
 */
package app.filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.components.AttendanceSummary
import app.ui.components.Card
import app.ui.components.ClickableCard
import app.ui.components.EventDetailsCard
import app.ui.components.MenuList
import app.ui.components.attendanceSummary
import app.ui.theme.Dimens
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.parent.ui.OverviewParentCallBacks
import overview.parent.ui.OverviewParentUiState
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

/**
 * Which sections appear is decided when the builder runs, while each item's content reads the
 * captured state when that item is composed.
 */
internal class OverviewLazyListBuilder(
    private val callbacks: OverviewParentCallBacks,
    private val state: OverviewParentUiState
) : Function1<LazyListScope, Unit> {

    override fun invoke(listScope: LazyListScope) {
        listScope.item {
            OverviewHeader(callbacks.onHeaderClick, state)
        }

        listScope.item {
            MenuList(
                Modifier.padding(horizontal = Dimens.largeSpace.dp, vertical = Dimens.mediumSpace.dp),
                state.menuList,
                callbacks.onMenuItemClick
            )
        }

        // The early return leaves out attendance and events entirely, so the list becomes header,
        // menu and divider.
        if (state.onTermChangedLoading) {
            listScope.item { Divider() }
            return
        }

        val attendanceCategory = state.attendanceCategory
        // The section is added only when the category exists and its selected value is non-null; a
        // null category fails the ?. check and skips it.
        if (attendanceCategory?.selected != null) {
            listScope.item { SectionTitle(text = stringResource(id = R.string.class_attendance)) }

            listScope.item {
                Card(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                    ).fillMaxWidth().wrapContentHeight()
                ) {
                    Column(
                        modifier = Modifier.padding(
                            vertical = dimensionResource(R.dimen.toolbar_menu_margin_end)
                        )
                    ) {
                        // The summary of the selected value comes first, then one row per section
                        // in list order.
                        attendanceSummary(state.attendanceCategory!!.selected)
                        attendanceCategory.sections.forEach { attendance ->
                            AttendanceSummary(attendance)
                        }
                    }
                }
            }
        }

        val events = state.eventList
        if (events.isNotEmpty()) {
            // One shape is shared by every event card in this build instead of being created per
            // item.
            val shape = RoundedCornerShape(Dimens.smallSpace.dp)
            listScope.item { SectionTitle(text = stringResource(id = R.string.completed_tasks)) }
            // The copied list keeps the item count and the index lookups below working on the same
            // elements.
            val safeList = events.toList()

            // No key is given, so rows are identified by position, and NullKeyMapper returns null
            // for every item; for three events, indices 0 to 2 all share content type null.
            listScope.items(
                count = safeList.size,
                key = null,
                contentType = { index -> NullKeyMapper(safeList[index]) }
            ) { index ->
                val event = safeList[index]

                Box(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                    )
                ) {
                    // The card click and the details card's event click both send the same event
                    // to onEventClick, while action-button clicks go to EmptyEventHandler and are
                    // ignored.
                    ClickableCard(
                        modifier = Modifier.clip(shape),
                        onClick = { callbacks.onEventClick(event) },
                        content = {
                            EventDetailsCard(
                                modifier = Modifier.padding(
                                    horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                                    vertical = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                                ),
                                event = event,
                                onEventClick = { callbacks.onEventClick(event) },
                                onActionButtonClick = EmptyEventHandler
                            )
                        }
                    )
                }
            }
        }
    }
}
