/*
 * Adapts any () -> Unit into a Function0 object whose invoke just runs action.
 */
package app.ui

class UnitLambdaWrapper(val action: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
