/*
 * Wraps a click callback in a new lambda that calls it.
 */
package app.ui.components

internal fun DelegatingAction(
    onClick: () -> Unit
): () -> Unit = {
    onClick()
}
