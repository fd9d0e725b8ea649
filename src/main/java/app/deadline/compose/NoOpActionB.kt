/*
 * Callback object whose invoke does nothing, for clicks that need no action.
 */
package app.deadline.compose

object NoOpActionB: () -> Unit {

    override fun invoke() {

    }
}
