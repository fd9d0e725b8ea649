/*
 * Draws the term filter bottom sheet: a header with a cancel action sits above a list of terms
 * grouped by academic year, and each group appears under a sticky year row. Every TermRow passes
 * its term to the click callback from both its name and its action button. The caller supplies the
 * chosen term and handles every reaction, so nothing here holds selection state.
 */
package talnovio.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui.TalnoVioCallBacks
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import ui.header.BottomSheetHeader
import app.ui.components.ActionButton
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor

/**
 * Opts into the experimental foundation API because stickyHeader in the list below is marked
 * experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TalnoVioSheet(
    termList: List<TermItem>,
    term: TermItem?,
    callBacks: TalnoVioCallBacks
) {
    FariaTheme {
        // The interop connection lets Compose scrolling cooperate with the hosting View's nested
        // scrolling, so list scrolls and sheet drags can coordinate.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
            ) {
                // groupBy keeps the first-seen order of years and of terms within each year, so
                // the list follows termList's order, and terms with a null year form their own
                // group.
                val groupTerms = termList.groupBy {
                    it.academicYear
                }
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    BottomSheetHeader(
                        stringResource(R.string.filters),
                        stringResource(R.string.cancel),
                        callBacks.onCancelClick,
                        "",
                        {})
                }
                val colors = LocalThemeColors.current
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colors.backgroundColor)
                        .padding(dimensionResource(R.dimen.padding_horizontal_side_by_side)),

                    ) {
                    groupTerms.forEach { group ->
                        stickyHeader {
                            // A null academic year still creates a sticky header slot, but it
                            // renders nothing, so those terms appear without a year row.
                            group.key?.let { AcademicYearRow(it) }
                        }
                        // Selection uses == against the chosen term, so a null chosen term selects
                        // no row.
                        items(group.value) { item ->
                            TermRow(item, term == item, callBacks.onTermClick)
                        }
                    }
                }

            }
        }
    }
}

@Composable
fun TermRow(term: TermItem, selected: Boolean, onTermSelected: (TermItem) -> Unit) {
    // A null name shows as an empty label rather than failing.
    val name = term.name ?: ""
    val dotColor = term.dotColor
    // The fallback value is used when the dotColor chain yields null, for example when the term
    // has no dotColor.
    val color = Color(dotColor?.let { it.parseColor() } ?: 0x1570EF)
    val faria = LocalTypography.current
    Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
        // The 12dp padding applied before the 8dp size spaces the dot out, and the later end
        // padding sits inside the dot.
        Box(
            modifier = Modifier
                .padding(12.dp)
                .size(8.dp)
                .background(
                    color,
                    CircleShape
                )
                .padding(end = 8.dp)
        )
        // Only the text area, not the whole row, is clickable, and weight makes it take the width
        // left over by the dot and the button.
        Text(
            text = name,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 12.dp)
                .clickable(onClick = { onTermSelected(term) }),
            style = faria.largeRegular
        )
        // enabled reflects the selection, and onClick passes the same term as tapping the name.
        ActionButton(
            Modifier.padding(end = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
            enabled = selected,
            onClick = { onTermSelected(term) },
        )
    }
}
