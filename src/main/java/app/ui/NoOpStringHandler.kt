/*
 * A (String) -> Unit callback that ignores its argument and does nothing.
 */
package app.ui

public object NoOpStringHandler : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
