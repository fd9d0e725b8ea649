/*
 * Draws the inside of an add button when invoked within a row: a themed plus icon followed by the
 * label text. Colors and text style come from the current theme composition locals, so they follow
 * whatever theme encloses the call.
 */
package addresources.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

// Content of the outlined add button: a plus icon followed by the label.
internal class AddButtonContent(
    private val label: String
) {

    @Composable
    operator fun invoke(
        buttonScope: RowScope
    ) {
        // The icon comes first in the row, and its accessibility description is the add string.
        Icon(
            painter = painterResource(R.drawable.vector_plus),
            contentDescription = stringResource(R.string.add),
            tint = LocalThemeColors.current.addIconTint
        )
        // The 8dp start padding keeps the label from touching the icon placed before it.
        Text(
            text = label,
            modifier = Modifier.padding(start = 8.dp),
            color = LocalThemeColors.current.addTextColor,
            style = LocalTypography.current.mediumMedium
        )
    }
}
