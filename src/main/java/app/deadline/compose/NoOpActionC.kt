/*
 * Function object with an empty invoke, used as a do-nothing click handler.
 */
package app.deadline.compose

object NoOpActionC: () -> Unit {

    override fun invoke() {

    }
}
