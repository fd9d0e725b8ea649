package notification.stream.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.theme.LocalApiProvider
import progress.ProgressState
import progress.RippleGifProgress

internal object StreamProgressLambda {
    @Composable
    operator fun invoke(state: ProgressState, height: Dp) {
        // The progress color comes from the provided API local, so it follows whatever provider
        // encloses the call site.
        RippleGifProgress(progressState = state, height, color = LocalApiProvider.current.progressColor)
    }
}
