/*
 * Phone click callback that hides and dismisses the dialog before posting a DialPhoneEvent
 * carrying the phone string unchanged.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import viewevents.DialPhoneEvent

class BrowseStudentPhoneClickHandler(
    private val model: SinglePortfolioResourceViewModel
) : (String) -> Unit {
    override fun invoke(phone: String) {
        model.setDialogVisible(false)
        model.dismissDialog()
        model.postEvent(DialPhoneEvent(phone))
    }
}
