/*
 * Stores the close icon and zoom button contents as ready-made composable lambdas that callers can
 * pass into slot parameters.
 */
package app.deadline.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableLambdas{
    val closeIconLambda: @Composable () -> Unit = { CloseIconContent() }
    val zoomButtonLambda: @Composable RowScope.() -> Unit = { ZoomButtonContent(this) }
}
