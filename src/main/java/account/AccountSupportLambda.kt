/*
 * Zero-argument callback that opens the account repository's support URL through the given account
 * fragment.
 */
package account

import co.quarira.mobilemanagebac.account.ui.AccountFragment

class AccountSupportLambda(
    val fragment: AccountFragment,
): () -> Unit {

    override fun invoke() {
        fragment.openUrl(fragment.accountViewModel.accountRepository.supportUrl())
    }
}
