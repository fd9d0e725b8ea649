/*
 * Shared empty handler, used as the subtitle's plain-tap action.
 */
package app.ui.grades

object NoOpClickAction : () -> Unit {
    override fun invoke() {}
}
