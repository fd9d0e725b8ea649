/*
 * Creates a ComposeView that shows the given content inside AppTheme and disposes its composition
 * when the lifecycle of its view tree is destroyed, not merely when the view detaches.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import androidx.compose.ui.platform.ViewCompositionStrategy

fun createComposeView(context: Context, content: @Composable () -> Unit): ComposeView {
    return ComposeView(context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                content()
            }
        }
    }
}
