/*
 * Passes each logout-progress value, inverted, to the hosting activity under the "logoutFlow" tag,
 * and does nothing when the fragment has no activity.
 */
package account

import app.baseactivity.BaseActivity
import co.quarira.mobilemanagebac.account.ui.AccountFragment

class AccountLogoutObserver(
    private val fragment: AccountFragment,
): suspend (Boolean) -> Unit {

    override suspend fun invoke(isInProgress: Boolean) {
        (fragment.activity as BaseActivity?)?.onFileChooserOpen("logoutFlow", !isInProgress)
    }
}
