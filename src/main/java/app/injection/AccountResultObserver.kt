/*
 * Collects account results and, only on SUCCESS, passes the account's initials to the activity's
 * account icon; other statuses leave the icon unchanged.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.account.data.AccountEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult

class AccountResultObserver(private val activity: MainActivity) : suspend (GeneralResult<AccountEntity>) -> Unit {
    override suspend fun invoke(result: GeneralResult<AccountEntity>) {
        if (result.status == GeneralResult.ResultStatus.SUCCESS) {
            activity.setAccountIcon(result.data?.initials)
        }
    }
}
