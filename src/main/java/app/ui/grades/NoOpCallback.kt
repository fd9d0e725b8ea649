/*
 * Shared empty callback, used where a long press should do nothing.
 */
package app.ui.grades

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
