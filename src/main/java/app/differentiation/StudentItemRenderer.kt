/*
 * Draws one student row of a lazy list. The row is a checkbox item showing photo, name and
 * initials, and its toggles go through StudentToggleHandler to the shared state callback. Every
 * row except the last is followed by a divider.
 */
package app.differentiation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import app.ui.components.CheckboxListItem
import app.ui.theme.LocalThemeColors as LocalColorsFaria

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

class StudentItemRenderer(
    private val students: List<StudentEntity>,
    private val visibleItems: List<*>,
    private val onStateChange: (StudentEntity, Boolean) -> Unit
) {

    @Composable
    fun render(index: Int) {
        // The index comes from the lazy list and must lie within students.
        val student = students[index]
        CheckboxListItem(
            imageUrl = student.photoUrl,
            text = student.fullName.orEmpty(),
            initials = student.initials,
            checked = student.isChecked,
            onCheckedChange = StudentToggleHandler(onStateChange, student)
        )

        // Divider placement is measured against visibleItems, so with 3 items, indices 0 and 1 get
        // a divider and index 2 does not.
        if (index < visibleItems.lastIndex) {
            Divider(
                color = LocalColorsFaria.current.divider,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(co.quarira.mobilemanagebac.R.dimen.padding_horizontal_side_by_side)
                    ),
                thickness = 1.dp
            )
        }
    }
}
