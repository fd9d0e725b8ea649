/*
 * Wraps the block in a keyboard-hidden callback and has the activity wait up to maxWaitTimeMillis
 * for the keyboard to hide.
 */
package co.quarira.mobilemanagebac.ui.activities

internal suspend fun runAfterKeyboardHidden(
    activity: TLActivity,
    maxWaitTimeMillis: Long,
    executeBlock: () -> Unit
) {
    val hiddenCallback = keyboardHiddenCallback(activity, executeBlock)
    activity.waitOnKeyboardHide(maxWaitTimeMillis, hiddenCallback)
}
