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
import dimens.DimenUtils
import q0.i7_2
import strings.StringUtils
import app.ui.theme.LocalApiProvider
import app.ui.theme.LocalTypographyProvider
import themeutil.ThemeValues

/**
 * Student differentiation section for event editing. It shows a toggle and the selected-student
 * summary.
 */
object RalvoNex {

    @Composable
    fun RalvoNexSection(
        showDifferentiationToggle: Boolean,
        studentList: l30.a_2<StudentEntity>,
        isRalvoNexEnabled: Boolean,
        onNotifyRalvoNex: (Boolean) -> Unit,
        onSelectStudentSpinnerClick: () -> Unit,
        enabled: Boolean = true,
    ) {
        // The section is hidden completely when the toggle is turned off or there are no students,
        // so an empty list never shows a toggle with nothing to pick.
        if (showDifferentiationToggle && studentList.isNotEmpty()) {
            // The toggle state drives isCollapsed, and the picker row becomes clickable only when
            // differentiation is on. The enabled flag is passed through as isLocked.
            ToggleSection(
                iconResId = painterResource(R.drawable.vector_users),
                icon = LocalApiProvider.current.textSecondary,
                iconSize = 16.dp,
                title = StringUtils.stringRes(R.string.student_differentiation),
                content = {
                    StudentSelectionList(
                        selectedStudentsForDifferentiation = studentList,
                        isClickable = isRalvoNexEnabled,
                        openStudentSpinner = onSelectStudentSpinnerClick,
                    )
                },
                isCollapsed = isRalvoNexEnabled,
                showDivider = false,
                isError = false,
                isRequired = false,
                isLocked = enabled,
                onCollapseChanged = onNotifyRalvoNex,
            )
        }
    }


    @Composable
    fun StudentSelectionList(
        selectedStudentsForDifferentiation: l30.a_2<StudentEntity>,
        isClickable: Boolean,
        openStudentSpinner: () -> Unit
    ) {
        // Counts only students marked checked. For example, 5 students with 2 checked show "2" in
        // the chip, and the count can be zero.
        val count = selectedStudentsForDifferentiation.filter { it.checked }.size
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = DimenUtils.dimenRes(R.dimen.form_vertical_margin),
                    bottom = DimenUtils.dimenRes(R.dimen.form_vertical_margin),
                    end = DimenUtils.dimenRes(R.dimen.padding_horizontal_side_by_side),
                )
        ) {
            // The picker row is shown only while differentiation is enabled. The description below
            // is always shown.
            if (isClickable) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) lets the label take the leftover width, so the chip keeps its
                    // size and a long label is cut to one ellipsized line.
                    i7_2.b(
                        text = StringUtils.stringRes(R.string.select_students_colon),
                        color = ThemeValues.colors().textPrimary,
                        style = ThemeValues.typography().getLabel(),
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The same shape is used for the background and the clip, so the click ripple
                    // stays within the rounded chip.
                    val chipShape = RoundedCornerShape(5.dp)
                    // count is passed twice: once to pick the plural form and once as the format
                    // argument for the number shown.
                    val context = LocalContext.current
                    // Chip showing how many students are selected; opens the student picker
                    i7_2.b(
                        text = context.resources.getQuantityString(R.plurals.plurals_student_s_selected, count, count),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .background(ThemeValues.colors().accentBackground, chipShape)
                            .clip(chipShape)
                            .wrapContentHeight(Alignment.CenterVertically)
                            .clickable { openStudentSpinner() }
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        style = ThemeValues.typography().getSmallRegular(),
                        color = ThemeValues.colors().accent,
                        maxLines = 1,
                    )
                }
            }
            val typography = LocalTypographyProvider.current
            i7_2.b(
                text = StringUtils.stringRes(R.string.enable_student_differentiation_description),
                color = LocalApiProvider.current.textSecondary,
                style = typography.getSmallRegular(),
            )
        }
    }

}
