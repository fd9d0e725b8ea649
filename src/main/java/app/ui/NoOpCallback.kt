/*
 * A shared no-argument callback whose invoke does nothing and returns immediately.
 */
package app.ui

public object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
