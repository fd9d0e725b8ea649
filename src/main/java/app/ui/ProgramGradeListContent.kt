/*
 * Draws one programme's grades as a full-width column of titled checkbox rows, with a divider in
 * the theme colour between neighbouring rows. Tapping a row reports that grade together with its
 * program.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program
import app.ui.theme.LocalThemeColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.material.Divider

@Composable
fun ProgramGradeListContent(
    program: Program,
    enabled: Boolean,
    checked: Boolean,
    spacing: Float,
    onGradeSelect: ((Grade, Program) -> Unit)?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // enabled is passed as checkboxUsed and checked as isItemEnabled. Dividers go only between
        // rows, inset by spacing dp at the start, so four grades give three dividers.
        val grades = program.gradeList
        grades.forEachIndexed { index, grade ->
            TitledCheckboxRow(
                itemViewType = grade.name,
                checkboxUsed = enabled,
                isItemSelected = when (grade.checked) {
                    true -> true
                    else -> false
                },
                isItemEnabled = checked,
                onCheckChanged = { onGradeSelect?.invoke(grade, program) }
            )
            if (index != grades.size - 1) {
                Divider(
                    modifier = Modifier.padding(start = spacing.dp),
                    color = LocalThemeColors.current.dividerColor,
                    thickness = 1.dp
                )
            }
        }
    }
}
