/*
 * A shared, stateless function that ignores every call, for handlers that need no action.
 */
package app.lorvotra

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
