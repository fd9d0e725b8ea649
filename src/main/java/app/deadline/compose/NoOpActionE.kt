/*
 * Empty function object; invoking it has no effect at all.
 */
package app.deadline.compose

object NoOpActionE: () -> Unit {

    override fun invoke() {

    }
}
