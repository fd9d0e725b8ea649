/*
 * Reacts to a session-expiry signal. While pendingFlag is unset, an expiry sets it and reloads the
 * page. While the flag is still set, an expiry shows a session-expired error whose lambda
 * invalidates the session. False does nothing.
 */
package app.rentenix.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment

internal class SessionExpiredHandler(
    private val manager: RentenixManager,
    private val fragment: RentenixFragment
) :
    (Boolean) -> Unit {
    override fun invoke(expired: Boolean) {
        if (expired && !fragment.pendingFlag) {
            fragment.pendingFlag = true
            fragment.reloadPage()
        } else {
            if (expired) {
                manager.showError(
                    fragment.getString(R.string.auth_session_expired)
                ) {
                    manager.invalidateSession()
                }
            }
        }
    }
}
