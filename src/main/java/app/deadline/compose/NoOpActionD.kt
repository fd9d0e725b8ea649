/*
 * Singleton callback that ignores every call, leaving button clicks without effect.
 */
package app.deadline.compose

object NoOpActionD: () -> Unit {

    override fun invoke() {

    }
}
