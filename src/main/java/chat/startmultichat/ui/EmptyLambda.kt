/*
 * Shared no-argument callback that does nothing, for any place that needs a Function0<Unit>.
 */
package chat.startmultichat.ui

object EmptyLambda : Function0<Unit> {
    override fun invoke() {}
}
