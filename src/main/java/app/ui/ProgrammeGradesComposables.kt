/*
 * Shows programs and their grades either in a modal bottom sheet or as a plain scrollable list,
 * and also provides a title row with an optional checkbox. ProgrammeGradesDialog passes its
 * programs, its enabled flag, its selectable flag and both callbacks into ProgrammeGradesList.
 * ProgrammeGradesList draws, for each program, a header with icon, name and an optional select-all
 * or clear-all action, followed by a card whose grade rows come from ProgramGradeListContent. The
 * callbacks are passed down without being wrapped, and `selectable` reaches the list as its
 * `checked` parameter.
 */
package app.ui

import androidx.compose.foundation.Image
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
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.ActionText
import app.ui.components.Card
import app.ui.components.Checkbox
import app.ui.components.ItemSpacer
import app.ui.components.SectionSpacer
import app.ui.components.rememberImagePainter
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.school.domain.model.Program
import androidx.compose.foundation.clickable
import co.quarira.mobilemanagebac.school.domain.model.Grade

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgrammeGradesDialog(
    title: String,
    programmeWithGradesList: List<Program>,
    onBeldaRenWithGradesDialogDismiss: () -> Unit,
    showDialog: Boolean, enabled: Boolean,
    onProgramSelect: ((Program) -> Unit)? = null,
    onGradeSelect: ((Grade, Program) -> Unit)? = null,
    selectable: Boolean,
) {
    // The sheet state is remembered on every composition, even while hidden, which keeps
    // composable call order stable. Setting `skipPartiallyExpanded` opens the sheet fully expanded
    // instead of half-open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val radius = dimensionResource(R.dimen.radius_extra_large)
    // When `showDialog` is false, nothing below is composed. Dismissing the sheet only calls the
    // callback, so the caller must set `showDialog` to false itself.
    if (showDialog)
        ModalBottomSheet(
            onDismissRequest = onBeldaRenWithGradesDialogDismiss,
            modifier = Modifier.padding(top = 24.dp),
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = radius,
                topEnd = radius
            ),
            containerColor = LocalThemeColors.current.surface,
            dragHandle = {
                LabelActionContent(
                    label = title,
                    onBeldaRenWithGradesDialogDismiss
                )
            }
        ){
            ProgrammeGradesList(
                programmeWithGradesList,
                enabled,
                selectable,onProgramSelect,onGradeSelect
            )
        }
}

@Composable
fun ProgrammeGradesList(
    programs: List<Program>,
    enabled: Boolean,
    checked: Boolean,
    onProgramSelect: ((Program) -> Unit)? = null,
    onGradeSelect: ((Grade, Program) -> Unit)? = null,

    ) {
    val horizontalPadding = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val iconModifier = Modifier.size(24.dp)
    // Padding is applied before `verticalScroll`, so the side and bottom insets sit outside the
    // scrolling content and do not scroll with it.
    Column(
        modifier = Modifier
            .padding(
                start = horizontalPadding,
                end = horizontalPadding,
                bottom = dimensionResource(R.dimen.padding_between_sections)
            )
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        programs.forEach { program ->
            SectionSpacer()
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    modifier = iconModifier,
                    painter = rememberImagePainter(program.icon),
                    contentDescription = stringResource(R.string.year_group)
                )
                Spacer(Modifier.size(horizontalPadding))
                Text(
                    text = program.name,
                    style = LocalTypography.current.largeMedium.copy(color = LocalThemeColors.current.onSurface),
                    modifier = Modifier.weight(weight = 1.0f, fill = true).align(Alignment.CenterVertically)
                )
                // `enabled` decides whether the header action exists at all. `checked` only
                // decides whether it reacts to taps and which color it uses.
                if (enabled) {
                    ActionText(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        actionText = if (program.selectAllGradesState) stringResource(R.string.select_all) else stringResource(R.string.clear_all),
                        onActionClick = ProgramSelectAction(onProgramSelect, program),
                        enabled = checked,
                        color = if (checked) LocalThemeColors.current.primary else LocalThemeColors.current.textSecondary,
                    )
                }
            }
            ItemSpacer()
            Card {
                ProgramGradeListContent(
                    program,
                    enabled,
                    checked,
                    horizontalPadding.value, onGradeSelect
                )
            }
        }
        // A fixed 26 dp gap closes the list after the last program, so it is not flush with the
        // sheet's bottom edge.
        Spacer(Modifier.size(26.dp))
    }
}

@Composable
fun TitledCheckboxRow(
    itemViewType: String,
    checkboxUsed: Boolean,
    isItemSelected: Boolean,
    isItemEnabled: Boolean,
    onCheckChanged: (() -> Unit)
) {
    val horizontalPadding = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val vertical = dimensionResource(R.dimen.form_vertical_margin)
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isItemEnabled || !checkboxUsed, onClick = remember(onCheckChanged) {
                    // Keyed on `onCheckChanged`, so the same click object is kept until the
                    // callback changes.
                    UnitCallbackTrigger(onCheckChanged)
                })
                .padding(horizontal = horizontalPadding, vertical = vertical),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1.0f),
                text = itemViewType,
                style = LocalTypography.current.largeRegular,
                color = LocalThemeColors.current.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.size(horizontalPadding))
            if (checkboxUsed) {
                // The checkbox ignores the new checked value it is given and just calls
                // `onCheckChanged`. The caller must flip `isItemSelected` itself for the box to
                // change.
                Checkbox(
                    checked = isItemSelected, onCheckedChange = { onCheckChanged() },
                    enabled = isItemEnabled
                )
            }
        }
    }
}
