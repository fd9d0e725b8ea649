/*
 * Applies an account load result to the account fragment. Refreshing always stops first; success
 * binds the account when data is present, error shows the message, and loading changes nothing.
 */
package account

import app.util.extension.MessageUtils
import co.quarira.mobilemanagebac.account.data.AccountEntity
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.domain.common.GeneralResult

fun observeAccount(generalResult: GeneralResult<AccountEntity>, fragment: AccountFragment) {
    fragment.stopRefreshing()

    when (generalResult.status) {
        GeneralResult.Status.SUCCESS -> {
            generalResult.data?.let { fragment.bindAccount(it) }
        }
        GeneralResult.Status.ERROR -> {
            MessageUtils.showError(fragment, generalResult.message)
        }
        GeneralResult.Status.LOADING -> {}
    }
}
