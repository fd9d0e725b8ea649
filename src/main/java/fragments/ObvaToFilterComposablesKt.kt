/*
 * Renders a term picker for a bottom sheet. It shows a header whose two actions both close the
 * dialog, then the terms from the UI state grouped under academic-year headings, with each group
 * in a card of tappable rows. ObvaToFilterContent reads uiState.termList and uiState.chosenTerm,
 * builds the groups and hands each group to TermList. TermList draws the rows and reports taps
 * back through callbacks.onTermChosen. No selection state is held here: a row only shows as
 * selected once the caller supplies a new chosenTerm and the content recomposes.
 */
package fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import app.ui.components.ActionButton
import app.ui.components.Card
import app.ui.components.SectionSpacer
import app.ui.components.SectionTopSpacer
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.overview.teacherStudent.data.Term
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterCallbacks
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterUiState
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import ui.header.BottomSheetHeader

/**
 * Everything shown comes from uiState, and user actions leave only through callbacks, so after
 * onTermChosen the caller must supply an updated uiState for the selection shown to move.
 */
@Composable
fun ObvaToFilterContent(callbacks: ObvaToFilterCallbacks, uiState: ObvaToFilterUiState) {
    FariaTheme {
        // The nested-scroll interop connection lets scrolling inside this Compose content be
        // passed to an enclosing View-based scrolling parent, so the two can coordinate drags.
        Box(
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            contentAlignment = Alignment.TopStart
        ) {
            Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Column (
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both header actions close the dialog and differ only in the flag: reset
                    // passes true and apply passes false, so the callback must tell them apart by
                    // that argument.
                    BottomSheetHeader(
                        title = stringResource(id = R.string.select_term),
                        cancelText = stringResource(id = R.string.reset),
                        onCancel = { callbacks.onCloseDialog(true) },
                        okText = stringResource(id = R.string.apply),
                        onOk = { callbacks.onCloseDialog(false) })
                }
                // Read once here and used as the background of the whole area below the header.
                val theme = LocalThemeColors.current
                Column (
                    modifier = Modifier.background(theme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column (
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        SectionTopSpacer()
                    }

                    // terms grouped by the name of their academic year, in list order
                    val list = uiState.termList.groupBy { it.academicYear?.name }

                    // This one margin is used as the list's top padding, its bottom padding and
                    // the gap between year groups, so changing the dimension changes all three
                    // together.
                    val formVerticalMargin = dimensionResource(id = R.dimen.form_vertical_margin)
                    val padding = PaddingValues(
                        start = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                        end = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                        top = formVerticalMargin,
                        bottom = formVerticalMargin
                    )
                    LazyColumn(
                        contentPadding = padding,
                        verticalArrangement = Arrangement.spacedBy(formVerticalMargin)
                    ) {
                        // groupBy keeps keys in the order they first appear, so terms A (2023), B
                        // (2024), C (2023) give a 2023 group with A and C, then a 2024 group with
                        // B. A year that appears in two separate places is merged into one group.
                        // Each key is unique after grouping, so the item keys cannot clash.
                        list.forEach { (yearName, terms) ->

                            item(key = yearName) {
                                Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                    // Terms with no academic year, or a year with no name, are
                                    // grouped under a null key and get an empty heading rather
                                    // than failing.
                                    Text(text = yearName.orEmpty())
                                    // Every group receives the same uiState.chosenTerm, so across
                                    // all cards only rows equal to that term can show as selected.
                                    TermList(terms = terms,
                                        onTermSelected = {
                                            callbacks.onTermChosen(it)
                                        }, selectedTerm = uiState.chosenTerm
                                    )
                                }
                            }
                        }
                    }

                    Column (
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        SectionSpacer()
                    }
                }
            }
        }
    }
}

/**
 * Draws one card of term rows separated by dividers, each row holding a coloured dot, the name and
 * an action button. A tap on the row or on its button calls onTermSelected with the term shown in
 * that row.
 */
@Composable
fun TermList(
    terms: List<Term>,
    onTermSelected: (Term) -> Unit,
    selectedTerm: Term?
) {
    Card {
        Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // pos is used only to decide whether a divider follows the row.
            terms.forEachIndexed() { pos, term ->
                // one click handler shared by the row and its button
                val onClick = remember { { onTermSelected(term) } }
                // The padding comes before clickable in the chain, so the padded side margins lie
                // outside the tappable area.
                Row(
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side), vertical = 0.dp
                        )
                        .clickable(onClick = onClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // A decorative dot with no content description, tinted from term.dotColor
                    // converted through parseColor.
                    Icon(
                        painterResource(R.drawable.vector_circle_solid),
                        contentDescription = null,
                        modifier = Modifier.size(8.dp),
                        tint = Color(term.dotColor.parseColor())
                    )

                    // weight(1f) makes the name take all the width the dot and button leave, which
                    // pushes the button to the row's end. A null name shows as empty text.
                    Text(
                        text = term.name ?: "",
                        Modifier.padding(
                            vertical = dimensionResource(id = R.dimen.form_vertical_margin),
                            horizontal = 12.dp
                        ).weight(1f),
                    )
                    // enabled is true only for the row whose term equals selectedTerm by ==; when
                    // selectedTerm is null, no button in the card is enabled.
                    ActionButton(
                        enabled = term == selectedTerm,
                        onClick = onClick
                    )
                }
                // There is no divider after the last row: with three terms, dividers follow
                // positions 0 and 1 only.
                if (pos < terms.size - 1) {
                    val theme = LocalThemeColors.current
                    Divider(
                        color = theme.divider,
                        thickness = 1.dp,
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                    )
                }
            }
        }
    }
}
