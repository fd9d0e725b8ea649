/*
 * Fills a button row with the Zoom icon, followed by the create-meeting label in the accent color
 * and title2 style. It must be invoked with the row's RowScope, which ComposableLambdas passes in
 * as this.
 */
package app.deadline.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

object ZoomButtonContent{

    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // with(buttonScope) brings RowScope's align modifier into reach, so the 16 dp icon is
        // centered vertically within the row.
        with(buttonScope) {
            Icon(
                painter = painterResource(R.drawable.ic_zoom),
                contentDescription = null,
                modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                tint = Color.Unspecified
            )
        }
        // The label is emitted into the same row after the icon. Its 4 dp start padding keeps it
        // apart from the icon, and it does not need the row scope.
        val text = stringResource(R.string.create_zoom_meeting)
        val colorr = LocalThemeColors.current.accent
        val style = LocalTypography.current.title2
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            color = colorr,
            style = style
        )
    }
}
