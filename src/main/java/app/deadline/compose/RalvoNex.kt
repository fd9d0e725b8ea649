/*
 * Builds the student differentiation block from data the caller owns. RalvoNexSection puts
 * StudentSelectionList into the bottom slot of ExpandableSection and passes isRalvoNexEnabled as
 * its checked state. Toggle changes go back out through onNotifyRalvoNex. StudentSelectionList
 * counts the checked students. While the toggle is on, it also shows a label and a chip that calls
 * onSelectStudentSpinnerClick. No state is kept here, so the caller must recompose with a new flag
 * or list after either callback fires.
 */
package app.deadline.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import androidx.compose.material.Text
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

object RalvoNex {

    /**
     * Stateless entry point. enabled defaults to true. Both callbacks are only forwarded here,
     * never invoked.
     */
    @Composable
    fun RalvoNexSection(
        showDifferentiationToggle: Boolean,
        studentList: ImmutableList<StudentEntity>,
        isRalvoNexEnabled: Boolean,
        onNotifyRalvoNex: (Boolean) -> Unit,
        onSelectStudentSpinnerClick: () -> Unit,
        enabled: Boolean = true,
    ) {
        // Nothing is emitted when the toggle is hidden or the list is empty. An empty list hides
        // the section even if differentiation is on.
        if (showDifferentiationToggle && studentList.isNotEmpty()) {
            // The toggle state drives isCollapsed, and the picker row becomes clickable only when
            // differentiation is on. The enabled flag is passed through as enabled.
            ExpandableSection(
                icon = painterResource(R.drawable.vector_users),
                tint = LocalThemeColors.current.textSecondary,
                iconSize = 16.dp,
                title = stringResource(R.string.student_differentiation),
                bottomContent = {
                    StudentSelectionList(
                        selectedStudentsForDifferentiation = studentList,
                        isClickable = isRalvoNexEnabled,
                        openStudentSpinner = onSelectStudentSpinnerClick,
                    )
                },
                checked = isRalvoNexEnabled,
                showDivider = false,
                enabled = enabled,
                onStateChange = onNotifyRalvoNex,
            )
        }
    }


    /**
     * Lays out the content of the section's bottom slot. isClickable decides whether the picker
     * row appears, but the description is always shown.
     */
    @Composable
    fun StudentSelectionList(
        selectedStudentsForDifferentiation: ImmutableList<StudentEntity>,
        isClickable: Boolean,
        openStudentSpinner: () -> Unit
    ) {
        // Only entries with isChecked set are counted. For example, a list of three with two
        // checked gives 2, and that value picks the plural form and the number shown on the chip.
        val count = selectedStudentsForDifferentiation.filter { it.isChecked }.size
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.form_vertical_margin),
                    bottom = dimensionResource(R.dimen.form_vertical_margin),
                    end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                )
        ) {
            // The label and chip row exist only while differentiation is enabled, so the student
            // picker cannot be opened while it is off.
            if (isClickable) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the label the leftover width and cuts it to one ellipsized
                    // line, so the chip keeps its natural size.
                    Text(
                        text = stringResource(R.string.select_students_colon),
                        color = LocalThemeColors.current.textPrimary,
                        style = LocalTypography.current.label,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The same shape is used for the background and the clip. Because clip comes
                    // before clickable, the click ripple stays inside the rounded corners.
                    val chipShape = RoundedCornerShape(5.dp)
                    // getQuantityString receives count twice: once to choose the plural form and
                    // once as the format argument for the displayed number. The padding is placed
                    // after clickable, so the padded area also responds to taps.
                    val context = LocalContext.current
                    // Chip showing how many students are selected; opens the student picker
                    Text(
                        text = context.resources.getQuantityString(R.plurals.plurals_student_s_selected, count, count),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .background(LocalThemeColors.current.accentBackground, chipShape)
                            .clip(chipShape)
                            .wrapContentHeight(Alignment.CenterVertically)
                            .clickable { openStudentSpinner() }
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        style = LocalTypography.current.smallRegular,
                        color = LocalThemeColors.current.accent,
                        maxLines = 1,
                    )
                }
            }
            // This text is emitted whatever isClickable is, so it also appears while
            // differentiation is off.
            val typography = LocalTypography.current
            Text(
                text = stringResource(R.string.enable_student_differentiation_description),
                color = LocalThemeColors.current.textSecondary,
                style = typography.smallRegular,
            )
        }
    }

}
