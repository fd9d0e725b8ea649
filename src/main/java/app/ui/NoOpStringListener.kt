/*
 * A string-accepting callback object that discards the given value and does nothing.
 */
package app.ui

public object NoOpStringListener : (String) -> Unit {
    override fun invoke(it: String) {}
}
