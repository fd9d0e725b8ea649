/*
 * Reloads one timeline item by id, using the student-specific request when a student id is set. On
 * success it hands the fetched item to UpdateSingleItemOnSuccess, which replaces the matching
 * entry in the list.
 */
package portfolio.timeline.async

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.portfolio.data.GetTimelineResourceItemAction
import app.portfolio.data.ResourceItemByStudentIdContinuation

/**
 * Handle updating single item from [PortfolioResourceRepository]
 */
internal inline suspend fun PortfolioTimelineViewModel.UpdateSingleItemJob(originalItemId: Int) {
    // A toolbar subtitle being present selects the student-work variant of either request.
    val getStudentWork = (state.toolbarSubTitle != null)
    val studentId = this.studentId
    val result =
        if (studentId == null) executeRequest(app.portfolio.data.GetTimelineResourceItemAction(portfolioResourceRepository, originalItemId, getStudentWork))
        else executeRequest(app.portfolio.data.ResourceItemByStudentIdContinuation(portfolioResourceRepository, studentId, originalItemId, getStudentWork))
    result.doOnSuccess {
        UpdateSingleItemOnSuccess(originalItemId, it)
    }
}
