/*
 * Logs the user out with a source label picked from the message id, then sends the given activity
 * to a screen showing that message. MainActivity relaunches itself with it, and any other activity
 * starts LoginActivity in a new task with the id as KEY_ERROR_MESSAGE. With a null activity, only
 * the logout runs.
 */
package app.lifecycle

import android.app.Activity
import android.content.Intent
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.ui.LoginActivity

class LogOutWithMessageAction(private val messageId: Int, private val viewModel: AppLifecycleTracker,
                              private val currentActivity: Activity?) {

    fun perform(){

        val logoutSource = when(messageId) {
            R.string.remember_me -> "Remember me"
            R.string.biometric_disabled_error -> "Biometric disabled"
            else -> "AppLifecycleTracker"
        }

        viewModel.logoutUseCase(logoutSource)

        if (currentActivity != null) {
            if (currentActivity is MainActivity) {
                currentActivity.relaunchWithMessage(messageId)
            } else {
                Intent(currentActivity, LoginActivity::class.java).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.putExtra("KEY_ERROR_MESSAGE", messageId)
                    currentActivity.startActivity(it)
                }
            }
        }
    }
}
