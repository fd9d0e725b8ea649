/*
 * A no-argument function object whose invocation has no effect.
 */
package app.ui

public object NoOpThunk : () -> Unit {
    override fun invoke() {}
}
