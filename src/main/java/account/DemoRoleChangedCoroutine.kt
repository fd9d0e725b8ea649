/*
 * Reacts to a demo role change result. On success it starts the main activity in a fresh task and
 * reloads the initial page; on any other status it shows the result's error message.
 */
package account

import android.content.Intent
import app.util.extension.MessageUtils
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.domain.common.GeneralResult

fun handleDemoRoleChanged(generalData: GeneralResult<Boolean>, fragment: AccountFragment) {
    when (generalData.status) {
        GeneralResult.Status.SUCCESS -> {
            val activity = fragment.activity
            // A fragment with no activity does nothing here, and no error is shown either.
            if (activity != null) {
                val restartIntent = Intent(activity.baseContext, MainActivity::class.java).apply {
                    putExtra("DEMO_ROLE_CHANGED", true)
                    // NEW_TASK together with CLEAR_TASK removes the existing back stack, so the
                    // started activity is the only one left.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                fragment.startActivity(restartIntent)

                fragment.accountViewModel.rentenixManager.loadInitPage()
            }
        }
        else -> {
            MessageUtils.showError(fragment, generalData.message)
        }
    }
}
