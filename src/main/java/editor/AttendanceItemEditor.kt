/*
 * Draws a header with the student's full name, blank when the item has no user, above one radio
 * row for each category in the order given. The whole row is the click target. Its handler reports
 * the category first and dismisses the dialog second, so the callback runs while the dialog is
 * still showing.
 */
package editor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceCategory
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceItem
import co.quarira.mobilemanagebac.attendance.comment.ui.AttendanceItemCallbacks

/**
 * Lists the attendance statuses for the student of [item], [selectedCategory] marked; tapping one
 * hands it to [callBacks] and closes the dialog.
 */
@Composable
fun AttendanceItemEditor(
    item: AttendanceItem,
    dialogController: ComposeDialogFragment,
    categories: List<AttendanceCategory>,
    selectedCategory: AttendanceCategory?,
    callBacks: AttendanceItemCallbacks,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(
            text = item.user?.fullName.orEmpty(),
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier.padding(16.dp)
        )
        categories.forEach { category ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        callBacks.onCategorySelected(category)
                        dialogController.dismiss()
                    }
                    .padding(horizontal = 16.dp, vertical = 4.dp)
            ) {
                // Rows match by status, not by object identity. When selectedCategory is null the
                // right side is null, so no row is marked unless a category's own status is null.
                // onClick is null, so taps reach the row.
                RadioButton(selected = category.status == selectedCategory?.status, onClick = null)
                // A category without a name shows blank text.
                Text(text = category.name.orEmpty(), modifier = Modifier.padding(start = 8.dp))
            }
        }
    }
}
