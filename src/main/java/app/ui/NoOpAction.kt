/*
 * A no-argument callback object that does nothing when it is invoked.
 */
package app.ui

public object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
