/*
 * Draws each icon-and-text pair as its own row, placed straight into the caller's layout rather
 * than inside a wrapper. A wrapping parent can therefore move each pair to a new line as a whole.
 * An empty list draws nothing.
 */
package app.classdetails.injection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.rememberImagePainter
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

@Composable
fun ChipRowContent(chipList: List<Pair<String?, String>>) {
    // Every item except the last gets a ", " suffix and a trailing 8dp gap. For the texts A, B and
    // C this draws "A, ", "B, " and "C".
    chipList.forEachIndexed { index, (icon, text) ->
        val seperator = if (index < chipList.lastIndex) ", " else ""
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null icon skips both the 24dp image and its 8dp spacer, so the text starts at the
            // row's edge.
            icon?.let {
                Image(
                    painter = rememberImagePainter(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(Modifier.width(8.dp))
            }
            Text(
                text = text + seperator,
                style = LocalTypography.current.largeRegular,
                color = LocalThemeColors.current.textColor
            )
            if (index < chipList.lastIndex) Spacer(Modifier.width(8.dp))
        }
    }
}
