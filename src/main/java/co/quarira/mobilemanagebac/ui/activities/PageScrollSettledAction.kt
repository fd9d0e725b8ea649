/*
 * No-argument action that calls activity.afterPageChanged() each time it is invoked.
 */
package co.quarira.mobilemanagebac.ui.activities

internal class PageScrollSettledAction(
	private val activity: TLActivity
) : () -> Unit {
	
	override fun invoke() = activity.afterPageChanged()
}
