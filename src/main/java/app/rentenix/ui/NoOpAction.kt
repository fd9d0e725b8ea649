/*
 * Zero-argument callback that does nothing, for callers that require an action.
 */
package app.rentenix.ui

internal object NoOpAction: () -> Unit {
    override fun invoke() {
    }
}
