/*
 * Publishes an account result by replacing the view model's current accountResult value.
 */
package co.quarira.mobilemanagebac

import co.quarira.mobilemanagebac.account.data.AccountEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult

fun loadAccountInfoEmit(model: MainActivityViewModel, generalResult: GeneralResult<AccountEntity>) {
	model.accountResult.value = generalResult
}
