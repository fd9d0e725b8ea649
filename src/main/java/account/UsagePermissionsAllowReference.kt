/*
 * Callback for the dialog's allow action that runs OnUsagePermissionsAllowLambda for the view
 * model inside launchSafely.
 */
package account

import app.account.coroutines.OnUsagePermissionsAllowLambda
import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel

class UsagePermissionsAllowReference(
    private val model: AccountViewModel
): () -> Unit {

    override fun invoke() {
        model.launchSafely { OnUsagePermissionsAllowLambda(model)() }
    }
}
