/*
 * Renders one tappable row for a ChatMessageAction, which supplies its icon, label string and the
 * icon and text colors.
 */
package app.chat.popup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalTypographyProvider as LocalTypography
import app.chat.ui.ChatMessageAction
import co.quarira.mobilemanagebac.R

@Composable
fun ActionItem(
    modifier: Modifier = Modifier,
    iconStyle: ChatMessageAction,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the touch area covers the padded, full-width row;
    // spacedBy keeps a fixed gap between icon and text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(dimensionResource(R.dimen.padding_vertical_standard)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_horizontal_side_by_side)),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // iconStyle.value is used as the drawable resource, and the label string doubles as the
        // content description, so icon and text carry the same words.
        Icon(
            painter = painterResource(iconStyle.value),
            contentDescription = stringResource(iconStyle.stringRes),
            tint = colorResource(iconStyle.iconColor)
        )
        Text(
            stringResource(iconStyle.stringRes),
            style = LocalTypography.current.smallBold,
            color = colorResource(iconStyle.textColor)
        )
    }
}
