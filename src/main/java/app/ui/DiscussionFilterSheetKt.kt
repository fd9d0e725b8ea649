/*
 * Shows discussion filters in a modal bottom sheet, with sections for privacy, category and, when
 * programs are given, year groups. showFilterSheet owns the sheet state and coroutine scope and
 * passes everything else to filterContent, which builds radio rows with showFilterToggleRow and
 * checkbox rows with showYearGroupFilter. The caller holds all selection state: rows only report
 * taps through the callbacks, and the sheet redraws from the new parameters. Reset and done first
 * animate the sheet hidden, then call onResetFilter or onApplyFilter when the hide job completes.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.school.domain.model.Program
import app.ui.components.Card
import app.ui.components.Checkbox
import androidx.compose.material3.RadioButton
import app.ui.components.RequiredFieldLabel
import common.Separator
import app.ui.components.SectionSpacer
import app.ui.components.rememberImagePainter
import kotlinx.coroutines.launch
import discussion.repository.DiscussionVisibility
import ui.header.BottomSheetHeader
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

/**
 * The three program parameters default to null, so callers that pass none get a sheet without the
 * year-group section.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showFilterSheet(
    show : Boolean,
    selectedPrivacy : DiscussionVisibility,
    privacyList : List<DiscussionVisibility>,
    category : DiscussionCategory?,
    categoryList : List<DiscussionCategory>,
    onResetFilter : () -> Unit,
    onApplyFilter : () -> Unit,
    onFilterPrivacyChange : (DiscussionVisibility) -> Unit,
    onFilterCategoryChange : (DiscussionCategory) -> Unit,
    onFilterDialogDismiss : () -> Unit,
    programs : List<Program>? = null,
    selectedPrograms : List<Program>? = null,
    onProgramChange : ((Program) -> Unit)? = null,
) {

    // With skipPartiallyExpanded set, the sheet opens fully expanded and has no half-height stop.
    // The state, scope and radius are remembered outside the show check, so they stay in
    // composition while the sheet is hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val cornerRadius = dimensionResource(R.dimen.radius_extra_large)

    // While show is false, no sheet is composed. A swipe or scrim dismissal only calls
    // onFilterDialogDismiss, so the caller must set show to false for the sheet to go away.
    if (show) {

        // Only the top two corners are rounded, because the sheet sits against the bottom edge of
        // the screen.
        ModalBottomSheet(
            onDismissRequest = { onFilterDialogDismiss() },
            modifier = Modifier.padding(top = 24.dp),
            sheetState = sheetState,
            shape = RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, 0.dp),
            containerColor = LocalThemeColors.current.sheetBackground,
            // The header with the reset and done actions serves as the sheet's drag handle.
            dragHandle = {
                BottomSheetHeader(
                    stringResource(R.string.filters),
                    stringResource(R.string.reset),
                    {
                        // invokeOnCompletion runs the handler once the hide job ends, so
                        // onResetFilter fires after the sheet has slid away. It also runs if the
                        // job is cancelled.
                        scope.launch { sheetState.hide() }.invokeOnCompletion { onResetFilter() }
                    },
                    stringResource(R.string.done),
                    {
                        // onApplyFilter runs after the hide job ends, in the same way as reset.
                        scope.launch { sheetState.hide() }.invokeOnCompletion { onApplyFilter() }
                    },
                )
            },
            content = {
                    filterContent(
                        selectedPrivacy = selectedPrivacy,
                        privacyList = privacyList,
                        category = category,
                        categoryList = categoryList,
                        programs = programs,
                        selectedPrograms = selectedPrograms,
                        onPrivacyChange = onFilterPrivacyChange,
                        onCategoryChange = onFilterCategoryChange,
                        onProgramChange = onProgramChange,
                    )
            }
        )

    }

}

/**
 * Both the row click and the checkbox call the same onClick, so the caller decides whether the
 * program becomes selected or cleared. enabled only drives the checkmark. value is passed to
 * rememberImagePainter as the icon source. The title wraps to two lines and is then ellipsized.
 */
@Composable
internal fun showYearGroupFilter(
    title : String,
    value : String,
    enabled : Boolean,
    onClick : () -> Unit,
) {

    Column(
        content = {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        vertical = dimensionResource(R.dimen.form_vertical_margin),
                    ),
                verticalAlignment = Alignment.CenterVertically,
                content = {

                    Image(
                        painter = rememberImagePainter(value),
                        contentDescription = stringResource(R.string.year_group),
                        modifier = Modifier.size(24.dp),
                    )

                    Spacer(modifier = Modifier.size(dimensionResource(R.dimen.padding_horizontal_side_by_side)))

                    Text(
                        modifier = Modifier.weight(1f),
                        text = title,
                        color = LocalThemeColors.current.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = LocalTypography.current.smallRegular,
                    )

                    Checkbox(
                        checked = enabled,
                        onCheckedChange = { onClick() },
                    )

                }
            )

        }
    )

}

/**
 * The privacy and category sections are always shown, even when their lists are empty. The
 * year-group section appears only when programs is non-null and non-empty.
 */
@Composable
private fun filterContent(
    selectedPrivacy : DiscussionVisibility,
    privacyList : List<DiscussionVisibility>,
    category : DiscussionCategory?,
    categoryList : List<DiscussionCategory>,
    programs : List<Program>?,
    selectedPrograms : List<Program>?,
    onPrivacyChange : (DiscussionVisibility) -> Unit,
    onCategoryChange : (DiscussionCategory) -> Unit,
    onProgramChange : ((Program) -> Unit)?
) {

    val horizontalPadding = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    // Remembering the scroll state lets long lists scroll inside the sheet and keeps the position
    // across recompositions.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .padding(
                horizontal = horizontalPadding,
                vertical = dimensionResource(R.dimen.padding_between_sections),
            )
            .fillMaxWidth()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {

            RequiredFieldLabel(text = stringResource(R.string.filter_privacy))

            SectionSpacer()

            Card {
                // A row is marked selected when it equals selectedPrivacy. If selectedPrivacy is
                // not in privacyList, no radio button is filled.
                privacyList.forEach { privacy ->
                    showFilterToggleRow(
                        title = stringResource(privacy.labelRes),
                        selected = privacy == selectedPrivacy,
                        onClick = { onPrivacyChange(privacy) },
                    )
                }
            }

            Separator()

            RequiredFieldLabel(text = stringResource(R.string.filter_category))

            SectionSpacer()

            Card {
                // category is nullable. When it is null, item == category is false for every row,
                // so no category appears chosen.
                categoryList.forEach { item ->
                    showFilterToggleRow(
                        title = item.name,
                        selected = item == category,
                        onClick = { onCategoryChange(item) },
                    )
                }
            }

            if (!programs.isNullOrEmpty()) {

                // The separator sits inside the check so that no stray divider is drawn when there
                // are no year groups.
                Separator()

                RequiredFieldLabel(text = stringResource(R.string.year_groups))

                SectionSpacer()

                Card {
                    // programs is smart-cast to non-null after the isNullOrEmpty check. For
                    // example, with programs [A, B] and selectedPrograms [B], A is unchecked and B
                    // is checked. A null selectedPrograms leaves every box unchecked, and a null
                    // onProgramChange makes taps do nothing.
                    programs.forEach { program ->
                        showYearGroupFilter(
                            title = program.name,
                            value = program.icon,
                            enabled = selectedPrograms?.contains(program) == true,
                            onClick = { onProgramChange?.invoke(program) },
                        )
                    }
                }

            }

            Spacer(modifier = Modifier.size(26.dp))

        }
    )

}

/**
 * The whole row and the radio button share one onClick, and the row keeps no state of its own. The
 * text and the spacer both have weight 1f, so they split the width left over after the radio
 * button equally, and the title takes at most half of it.
 */
@Composable
internal fun showFilterToggleRow(
    title : String,
    selected : Boolean,
    onClick : () -> Unit,
) {

    Column(
        content = {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        vertical = dimensionResource(R.dimen.form_vertical_margin),
                    ),
                verticalAlignment = Alignment.CenterVertically,
                content = {

                    Text(
                        modifier = Modifier.weight(1f),
                        text = title,
                        color = LocalThemeColors.current.textPrimary,
                        style = LocalTypography.current.smallRegular,
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    RadioButton(
                        selected = selected,
                        onClick = { onClick() },
                    )

                }
            )

        }
    )

}
