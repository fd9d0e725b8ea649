/*
 * Dialog button listener chosen by type: type 0 casts target to the account fragment and launches
 * a forced logout; other types invoke target as an optional callback.
 */
package account

import android.content.DialogInterface
import app.account.coroutines.ForceLogoutHandler
import co.quarira.mobilemanagebac.account.ui.AccountFragment

class DialogClickListener(
    val type: Int,
    val target: Any?,
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val fragment = target as AccountFragment
                fragment.accountViewModel.launchSafely { ForceLogoutHandler(fragment.accountViewModel).onForceLogout() }
            }
            else -> {
                // A null target makes the click do nothing.
                val cb = target as (() -> Unit)?
                cb?.invoke()
            }
        }

    }
}
