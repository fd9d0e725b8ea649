/*
 * Holds the single no-op composable that EmptyDisplayContent returns on every call.
 */
package app.labelcontent

import androidx.compose.runtime.Composable

object LabelComposables {
    val emptyContent: @Composable () -> Unit = {}
}
