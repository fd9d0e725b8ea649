/*
 * Posts to the main thread and then waits 50 ms before running the block. The block runs only if
 * tlManager reports sessionReady, and is otherwise dropped.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.os.Handler

internal class RunAfterKeyboardHiddenAction(
	private val activity: TLActivity,
	private val executeBlock: () -> Unit
) : () -> Unit {
	
	override fun invoke() {
		activity.postOnMainThread {
			Handler().postDelayed({
				if (activity.tlManager?.sessionReady == true) {
					executeBlock()
				}
			}, 50)
		}
	}
}
