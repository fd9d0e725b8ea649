/*
 * Shows a compact teacher summary: avatars for the teachers side by side, followed by a forward
 * arrow, all centred vertically. Each teacher is reduced to its image URL and initials before
 * being handed to AvatarRow. No click handling is attached here.
 */
package app.classdetails.injection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.avatars.AvatarRow
import co.quarira.mobilemanagebac.composables.avatarRow.AvatarEntity
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsTeacher

/**
 * Composable function that displays a list of teachers using avatars and an arrow.
 *
 * @param teacherList List of ClassDetailsTeacher objects to display
 */
@Composable
fun TeacherList(teacherList: List<ClassDetailsTeacher>) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The map keeps list order. An empty list still passes an empty list to AvatarRow, and the
        // arrow is drawn regardless.
        AvatarRow(itemList = teacherList.map {
            AvatarEntity(
                imageUrl = it.imageUrl,
                initials = it.initials
            )
        })
        Spacer(modifier = Modifier.width(4.dp))
        // A null contentDescription makes accessibility services treat the arrow as decorative.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}
