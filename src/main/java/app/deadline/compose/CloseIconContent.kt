/*
 * Draws the close vector drawable as a 16 dp icon with no content description, so accessibility
 * services treat it as decorative.
 */
package app.deadline.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import androidx.compose.material.Icon
import androidx.compose.ui.graphics.Color

object CloseIconContent {
    @Composable
    operator fun invoke() {
        // A tint of Color.Unspecified draws the drawable in its own colors instead of recoloring
        // it with the current content color.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.vector_close_solid),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.Unspecified
        )
    }
}
