/*
 * Lays out a leading icon, a label and a checkbox in one full-width row. The checked state is not
 * held here: the caller passes checked and receives each toggle through onCheckedChange. The box
 * changes only when the caller recomposes it with a new value.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R

/**
 * A row with an icon, text label, and a checkbox.
 *
 * @param icon The leading icon.
 * @param text The descriptive text of the row.
 * @param checked The current value of the checkbox.
 */
@Composable
fun CheckboxRow(
    icon: Painter,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = 0.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription makes accessibility services treat the icon as decorative, so
        // the label is what they read.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        val faria = LocalTypography.current
        // weight(1f) gives the label all the width left after the icon and checkbox, pushing the
        // checkbox to the end. The label's vertical padding, not the row's, sets the row height.
        Text(
            text = text,
            style = faria.largeRegular,
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = dimensionResource(R.dimen.form_vertical_margin)
                )
                .weight(1f)
        )
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}
