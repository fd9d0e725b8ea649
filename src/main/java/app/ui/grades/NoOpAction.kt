/*
 * Shared do-nothing lambda for click slots that need a non-null handler.
 */
package app.ui.grades

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
