/*
 * Draws one full-width tappable row showing an action's icon and label, both taken from the given
 * NoteActionType's resource ids.
 */
package notification.stream.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.portfolio.noteactions.NoteActionType
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R

/**
 * One row of a notification's more-actions dialog: the action's icon and label; a tap runs
 * [onClick].
 */
@Composable
fun NotificationTypeHeader(
    noteActionType: NoteActionType,
    onClick: () -> Unit,
) {
    // clickable precedes padding, so the whole row, inset included, runs onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side), vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services read only the label. The tint
        // comes from the theme whatever colours the drawable itself has.
        Icon(
            painter = painterResource(noteActionType.iconRes),
            contentDescription = null,
            tint = LocalThemeColors.current.iconTint,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The label has no line limit, so a long label wraps and makes the row taller than its 12
        // dp vertical padding plus one line.
        Text(
            text = stringResource(noteActionType.labelRes),
            color = LocalThemeColors.current.textPrimary,
            style = LocalTypography.current.mediumRegular,
        )
    }
}
