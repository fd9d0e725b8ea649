/*
 * Shows or hides the usage-permissions card for each collected Boolean, where false sets the view
 * to GONE through isVisible.
 */
package account

import androidx.core.view.isVisible
import co.quarira.mobilemanagebac.account.ui.AccountFragment

class UsagePermissionsVisibilityObserver(
    private val fragment: AccountFragment,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isVisible: Boolean) {
        fragment.binding.cvUsagePermissions.isVisible = isVisible
    }
}
