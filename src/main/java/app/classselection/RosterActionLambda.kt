/*
 * Wraps a zero-argument action as a Lambda; invoking it simply runs that action.
 */
package app.classselection

import kotlin.jvm.internal.Lambda

class RosterActionLambda(
    val action: Function0<Unit>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
