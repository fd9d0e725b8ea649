package app.audio

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors

// Progress track of the audio player, coloured from the theme
@OptIn(ExperimentalMaterial3Api::class)
val playerBarLambda: @Composable (SliderState) -> Unit = @Composable { progressBar ->
    SliderDefaults.Track(
        sliderState = progressBar,
        modifier = Modifier.height(4.dp),
        enabled = false,
        colors = SliderDefaults.colors(activeTrackColor = LocalThemeColors.current.activeTrackColor, inactiveTrackColor = LocalThemeColors.current.inactiveTrackColor),
    )
}
