/*
 * Shows the demo role switcher only when loading the demo roles succeeded, and hides it otherwise.
 */
package account

import android.view.View
import co.quarira.mobilemanagebac.account.data.RoleEntity
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.domain.common.GeneralResult

fun handleDemoRoles(result: GeneralResult<List<RoleEntity>>, fragment: AccountFragment) {
    when (result.status) {
        GeneralResult.Status.SUCCESS -> {
            fragment.binding.demoRoleSwitcher.visibility = View.VISIBLE
            // MultiActionClickListener type 0 expects the roles result as target and the fragment
            // as extra.
            fragment.binding.demoRoleSwitcher.setOnClickListener(MultiActionClickListener(0, result, fragment))
        }
        else -> {
            fragment.binding.demoRoleSwitcher.visibility = View.GONE
        }
    }
}
