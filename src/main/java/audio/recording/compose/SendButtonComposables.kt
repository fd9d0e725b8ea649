/*
 * Provides the send button's label content as a single send icon, tinted with the theme's text
 * colour.
 */
package audio.recording.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

internal object SendButtonComposables {
    /**
     * Unlike the row-scoped lambdas, this has no receiver. The icon is rotated -90 degrees and
     * uses the localized send string as its accessibility description.
     */
    val sendButtonLabelContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_send),
            contentDescription = stringResource(id = R.string.send),
            modifier = Modifier
                .size(24.dp)
                .rotate(-90f),
            tint = LocalThemeColors.current.text,
        )
    }
}
