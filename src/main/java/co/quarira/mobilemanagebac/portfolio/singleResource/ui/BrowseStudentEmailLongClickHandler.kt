/*
 * Long-click callback that hides and dismisses the dialog, then copies the email to the clipboard
 * under the localized e_mail label.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import viewevents.ShowErrorMessageEvent

class BrowseStudentEmailLongClickHandler(
    private val model: SinglePortfolioResourceViewModel
) : (String) -> Unit {
    override fun invoke(email: String) {
        val label = model.resourceManager.getString(R.string.e_mail)
        model.setDialogVisible(false)
        model.dismissDialog()
        // The copied-message event goes out only when copy returns true; on false nothing is
        // shown.
        if (model.clipboard.copy(label, email)) {
            model.postEvent(
                ShowErrorMessageEvent(
                    model.resourceManager.getString(R.string.email_was_copied),
                    finishAction = true
                )
            )
        }
    }
}
