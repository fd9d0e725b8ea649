/*
 * Wraps a lambda as a Function0 whose invoke simply calls it.
 */
package app.discussion.viewmodel

class UnitActionInvoker2(
    private val action: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        action.invoke()
    }
}
