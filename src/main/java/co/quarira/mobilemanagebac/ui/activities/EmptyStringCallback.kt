/*
 * String callback that discards its argument, so invoking it has no effect.
 */
package co.quarira.mobilemanagebac.ui.activities

internal object EmptyStringCallback : (String) -> Unit {
	override fun invoke(it: String) { /* Ignore */
	}
}
