/*
 * A shared (String) -> Unit that ignores its argument.
 */
package app.ui

object NoOpStringConsumer : (String) -> Unit {
	override fun invoke(it: String) {}
}
