/*
 * Renders one teacher as a row: a 48dp avatar built from the image URL or initials, then a column
 * with the name, a coloured role badge and a tappable email. The badge colour is chosen from a
 * lower-cased copy of the role. Tapping the email hands the address to the caller's callback,
 * which does any sending. Null initials, name and email fall back to empty strings, so the layout
 * keeps its shape when fields are missing.
 */
package app.classdetails.injection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.components.TabItem
import app.ui.components.labelItem
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsTeacher

/**
 * Composable function to display a teacher's information in a row card format.
 * - Shows teacher's avatar, name, association type, and email address
 *
 * @param item The teacher data to be displayed
 * @param onEmailClick Callback when email is clicked, passing the email address as parameter
 */
@Composable
fun TeacherRow(
    item: ClassDetailsTeacher,
    onEmailClick: (email: String) -> Unit
) {
    // The theme is read from composition locals; colors is only used for the email link colour.
    val colors = LocalThemeColors.current
    val typography = LocalTypography.current

    Row(
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
            vertical = dimensionResource(R.dimen.form_vertical_margin)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Teacher avatar
        TabItem(
            enabled = false,
            modifier = Modifier.size(48.dp),
            imageUrl = item.imageUrl,
            label = item.initials ?: "",
        )

        // The gap reuses the row's horizontal padding dimension, so the space between avatar and
        // text matches the side inset.
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.padding_horizontal_side_by_side)))

        // Teacher information column
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Teacher full name
            Text(
                text = item.name ?: "",
                style = typography.largeMedium,
            )

            // Fixed 4dp gaps separate the name, the badge and the email.
            Spacer(modifier = Modifier.size(4.dp))

            // Association
            val label = item.role
            val capitalizedLabel = label?.lowercase() // 统一转小写方便比较
            // Role "Advisor" becomes "advisor" and picks "#9C55B8", and "ADMIN" picks "#FF9500". A
            // null role or any other value, such as "Teacher", falls to else, where 0x1570EF is
            // formatted as six uppercase hex digits, giving "#1570EF".
            val bgColor = when (capitalizedLabel) {
                "advisor" -> {
                    "#9C55B8"
                }
                "admin"    -> "#FF9500"
                else       -> "#%06X".format(0x1570EF)
            }
            // The title gets the role as supplied, not the lower-cased copy, so the badge shows
            // the original casing. Background and border share one colour with white text.
            labelItem(
                entity = LabelItemEntity(
                    title = item.role,
                    color = bgColor,
                    textColor = "#FFFFFF",
                    borderColor = bgColor,
                )
            )

            Spacer(modifier = Modifier.size(4.dp))

            // Email address with click handler
            Text(
                text = item.email ?: "",
                style = typography.mediumRegular.copy(color = colors.link),
                modifier = Modifier.clickable {
                    // The Text stays clickable even when the email is null, so the callback can
                    // receive an empty string.
                    onEmailClick(item.email ?: "")
                }
            )
        }
    }
}
