/*
 * Function object that forwards each call to the wrapped callback.
 */
package app.ui.components

class CallbackInvoker(
	private val onClick: () -> Unit,
) : () -> Unit {
	override fun invoke() {
		onClick()
	}
}
