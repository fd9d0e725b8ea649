/*
 * Fills all the space its parent allows, paints it with the theme background, and centres an
 * indeterminate circular spinner in the theme's primary colour.
 */
package app.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.LocalThemeColors

object LoadingContent {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalThemeColors.current.background)
        ) {
            // Modifier.align is available here because it is called inside the Box's scope.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = LocalThemeColors.current.primary
            )
        }
    }
}
