/*
 * Stateless singleton callback whose invocation does nothing.
 */
package login.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
