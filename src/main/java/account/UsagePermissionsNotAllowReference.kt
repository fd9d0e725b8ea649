/*
 * Callback for the dialog's deny action that runs OnUsagePermissionsNotAllowLambda for the view
 * model inside launchSafely.
 */
package account

import app.account.coroutines.OnUsagePermissionsNotAllowLambda
import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel

class UsagePermissionsNotAllowReference(
    private val model: AccountViewModel
): () -> Unit {

    override fun invoke() {
        model.launchSafely { OnUsagePermissionsNotAllowLambda(model)() }
    }
}
