/*
 * Stateless singleton Boolean callback that ignores its value and does nothing.
 */
package login.ui

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
