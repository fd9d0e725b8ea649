/*
 * Touch listener for the usage permissions control that acts only when the finger is lifted. Based
 * on the view model's accountLoading flag, it either launches the not-allow and toggle tasks
 * directly or shows the permissions dialog with allow, deny and privacy policy callbacks.
 */
package account

import android.view.MotionEvent
import android.view.View
import app.account.coroutines.OnUsagePermissionsNotAllowLambda
import app.account.coroutines.UsagePermissionToggler
import app.ui.compose.UsagePermissionsDialog
import co.quarira.mobilemanagebac.account.ui.AccountFragment

class UsagePermissionsTouchListener(val fragment: AccountFragment): View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // When accountLoading is false the dialog is shown; when it is true the not-allow
            // handler is launched, followed by the toggler.
            val willTurnOnAll = !fragment.accountViewModel.accountLoading.value
            if (!willTurnOnAll) {
                //on usage permissions not allow
                fragment.accountViewModel.launchSafely(OnUsagePermissionsNotAllowLambda(fragment.accountViewModel))

                fragment.accountViewModel.launchSafely(UsagePermissionToggler(fragment.accountViewModel))
            }

            if (willTurnOnAll) {
                val dialog = UsagePermissionsDialog()
                dialog.onAllowCallback = UsagePermissionsAllowReference(fragment.accountViewModel)
                dialog.onDenyCallback = UsagePermissionsNotAllowReference(fragment.accountViewModel)
                dialog.onPrivacyPolicyCallback = AccountSupportLambda(fragment)
                dialog.show(fragment.childFragmentManager, "UsagePermissionsDialog")
            }
        }

        // Returning true for every event, including ACTION_DOWN, keeps the gesture routed to this
        // view so that ACTION_UP arrives here.
        return true
    }
}
