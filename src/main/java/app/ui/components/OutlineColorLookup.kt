package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.ProvidedLocals

object OutlineColorLookup {

    /**
     * Reads the provider's outline color at composition time.
     */
    val instance: @Composable () -> Color = {
        ProvidedLocals.LocalApiProvider.current.outline
    }

}
