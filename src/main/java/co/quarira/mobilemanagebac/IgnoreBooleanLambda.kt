/*
 * A Boolean-to-Unit function that ignores its argument and does nothing.
 */
package co.quarira.mobilemanagebac

import kotlin.jvm.internal.Lambda

object IgnoreBooleanLambda : Lambda<Unit>(1), Function1<Boolean, Unit> {
	override fun invoke(boolean: Boolean) = Unit
}
