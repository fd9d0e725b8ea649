/*
 * Holds two reusable row-scoped composable lambdas for button contents: a microphone icon beside
 * the start-recording label, and a lone send icon. Both read colours and text styles from the
 * theme's composition locals when composed.
 */
package audio.recording.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R

internal object AudioRecordingComposables {
    /**
     * The icon has no content description because the text beside it names the action. The 8 dp
     * start padding keeps the label clear of the 16 dp icon.
     */
    val recordingStartContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.vector_mic),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = LocalThemeColors.current.accent,
        )

        Text(
            text = stringResource(R.string.start_audio_recording),
            modifier = Modifier
                .padding(start = 8.dp)
                .wrapContentWidth(Alignment.Start),
            color = LocalThemeColors.current.accent,
            style = LocalTypography.current.headingMedium
        )
    }

    /**
     * Tinted with the plain text colour, not the accent used by the start content.
     */
    val sendButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_send),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = LocalThemeColors.current.text,
        )
    }
}
