/*
 * Copies each collected Boolean onto the fragment's notification switch, so the switch follows the
 * stream.
 */
package account

import co.quarira.mobilemanagebac.account.ui.AccountFragment

class CheckedStateObserver(
    private val fragment: AccountFragment,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isChecked: Boolean) {
        fragment.binding.notificationSwitch.isChecked = isChecked
    }
}
