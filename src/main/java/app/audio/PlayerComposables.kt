package app.audio

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalApiProvider
import v0.j2_2
import v0.p2_2

// Progress track of the audio player, coloured from the theme
val playerBarLambda: @Composable (p2_2) -> Unit = @Composable { progressBar ->
    j2_2.b(
        progressBar,
        Modifier.h(4.dp),
        false,
        j2_2.e(0, LocalApiProvider.current.activeTrackColor, LocalApiProvider.current.inactiveTrackColor),
        null,
        null,
        2,
        0
    )
}
