/*
 * Renders the term filter sheet. TermFilterList groups the terms by academic year and shows a
 * header whose Cancel label calls onCancelClick. Below it is a LazyColumn whose rows come from
 * TermFilterLazyList, which gets the groups, the current choice and the callbacks. TermFilterItem
 * draws one row as a coloured dot, the term name and an action button, and both the name and the
 * button pass that row's term to onItemSelected.
 */
package termfilter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.overview.parent.termFilter.ui.TermFilterCallBacks
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import ui.header.BottomSheetHeader
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography as LocalTypographyFaria

@Composable
fun TermFilterList(
    termList : List<TermItem>,
    selectedItem : TermItem?,
    callBacks: TermFilterCallBacks
) {
    FariaTheme {
        // The interop connection passes scroll deltas from the Compose content up to the hosting
        // View hierarchy, so dragging the list can also move the surrounding bottom sheet.
        Box(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
            Column(verticalArrangement = Arrangement.Top) {
                // groupBy keeps keys in order of first appearance and items in list order, e.g.
                // terms [A1 in year X, B in year Y, A2 in year X] give {X: [A1, A2], Y: [B]}.
                val group = termList.groupBy { it.academicYear }
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The Cancel label goes in the ok slot and calls onCancelClick; the cancel
                    // slot gets empty text and a no-op handler.
                    BottomSheetHeader(
                        title = stringResource(R.string.filters),
                        okText = stringResource(R.string.cancel),
                        onOk = callBacks.onCancelClick,
                        cancelText = "",
                        onCancel = {}
                    )
                }

                val theme = LocalThemeColors.current
                // fillMaxSize lets the list take the height left under the header; content is the
                // LazyListScope builder made from the grouped terms.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(theme.background)
                        .padding(dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                    content = TermFilterLazyList(
                        group, selectedItem, callBacks
                    )
                )
            }
        }
    }
}

@Composable
fun TermFilterItem(
    data: TermItem,
    isSelected: Boolean,
    onItemSelected: (TermItem) -> Unit
) {
    // A term with a null name shows a blank label.
    val text = data.name ?: ""
    // terms without a dot colour fall back to a fixed default
    val color = Color(data.dotColor?.let { it.parseColor() } ?: 1405167)
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .padding(12.dp)
                .size(8.dp)
                .background(color, CircleShape)
                .padding(end = 8.dp)
        )
        // clickable comes after the vertical padding, so only the text area inside the 12dp
        // padding reacts to taps.
        Text(
            text = text,
            style = LocalTypographyFaria.current.largeRegular,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 12.dp)
                .clickable { onItemSelected(data) }
        )

        // isSelected drives the button's enabled flag; its onClick reports the same term as the
        // text does.
        ActionButton(
            modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
            enabled = isSelected,
            onClick = { onItemSelected(data) })
    }
}
