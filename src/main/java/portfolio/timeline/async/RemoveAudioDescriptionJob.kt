/*
 * Removes an item's audio description on the server. It uses the student-specific request when a
 * student id is set, then passes the result to the success or error handler. Loading flags are
 * raised before the request, and loading is cleared after the result is handled.
 */
package portfolio.timeline.async

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.portfolio.data.PurgeAudioAction
import app.portfolio.data.PurgeAudioResourceStudentContinuation

/**
 * Handle removing audio description from an item
 */
internal inline suspend fun PortfolioTimelineViewModel.RemoveAudioDescriptionJob(
    itemToUpdate: PortfolioResource
) {
    setState(
        state.copy(
            loading = true,
            loadingItems = true
        )
    )
    val item = itemToUpdate.loggable
    // Copied to a local so the null check and the request below see the same value.
    val studentId = this.studentId
    val result = if (studentId == null)
        executeRequest {
            app.portfolio.data.PurgeAudioAction(
                portfolioResourceRepository,
                item.kind,
                item.id
            ).execute()
        }
    else
        executeRequest {
            app.portfolio.data.PurgeAudioResourceStudentContinuation(
                portfolioResourceRepository,
                item.kind,
                studentId,
                item.id
            )()
        }
    result
        .doOnSuccess {
            RemoveAudioDescriptionOnSuccess(item)
        }
        .doOnError {
            RemoveAudioDescriptionOnError()
        }
    setState(
        state.copy(
            loading = false
        )
    )
}
