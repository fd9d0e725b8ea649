/*
 * Draws a header row with a pluralized student count. When the list is non-empty and enabled, the
 * row also shows one link that either clears or selects every student. The link's label and its
 * action both follow whether any student is currently checked, so the two always agree.
 */
package app.differentiation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.theme.LocalThemeColors as LocalColorsFaria
import app.ui.theme.LocalTypography as LocalTypographyFaria

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

object StudentSelectionBar {
    @Composable
    fun render(
        studentList: List<StudentEntity>,
        onClearAll: () -> Unit,
        onSelectAll: () -> Unit,
        enabled: Boolean
    ) {
        // The size is passed twice: once to choose the plural form and once as the format
        // argument, so a list of 1 uses the singular form with 1.
        val plural = LocalContext.current.resources.getQuantityString(
            R.plurals.plurals_student_s,
            studentList.size,
            studentList.size
        )
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 makes the count take the remaining width, which pushes the link to the
            // row's end.
            Text(
                text = plural,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .weight(1f),
                style = LocalTypographyFaria.current.body
            )

            if (!studentList.isNullOrEmpty() && enabled) {
                // One checked student is enough to switch the link to clear-all; it offers
                // select-all only when none are checked.
                val anyStudentChecked = studentList.any { it.isChecked }
                Text(
                    text = stringResource(
                        if (anyStudentChecked) {
                            R.string.clear_all
                        } else {
                            R.string.select_all
                        }
                    ),
                    modifier = Modifier
                        .clickable {
                            if (anyStudentChecked) onClearAll() else onSelectAll()
                        }
                        .padding(8.dp),
                    color = LocalColorsFaria.current.link,
                    style = LocalTypographyFaria.current.button
                )
            }
        }

    }
}
