/*
 * Draws a full-width banner row holding a message and, only when showAction is true, a clickable
 * action label at the end. The message expands to fill the row, so the action keeps its natural
 * width up to a cap. The row's background and horizontal padding come from the app theme and
 * dimension resources.
 */
package notification.stream.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import app.ui.theme.appColors
import app.ui.theme.appTypography

@Composable
fun MessageWithActionRow(
    modifier: Modifier = Modifier,
    text: String,
    showAction: Boolean = false,
    actionText: String,
    actionColor: Color = LocalThemeColors.current.textColor,
    onActionClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .background(appColors().bannerBackground)
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the message all width left over after the optional spacer and action,
        // which pushes the action to the trailing edge.
        Text(
            text = text,
            color = actionColor,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 12.dp),
            style = appTypography().bodyStyle,
        )
        // When false, actionText and onActionClick are never used.
        if (showAction) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = actionText,
                color = appColors().accentColor,
                modifier = Modifier
                    .widthIn(max = 140.dp)
                    .clickable(onClick = onActionClick)
                    .padding(12.dp),
                style = appTypography().button,
            )
        }
    }
}
