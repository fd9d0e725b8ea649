/*
 * Fetches one portfolio item by resourceId and fills the edit state from it. When the view model
 * has a studentId it uses the student-scoped request, and otherwise the timeline item request.
 * Both success handlers map the result the same way. On failure it sends an error message and then
 * Empty, and it does not change the state.
 */
package app.portfolio.reflection

import app.portfolio.data.GetTimelineResourceItemAction
import app.portfolio.data.ResourceItemByStudentIdContinuation
import app.route.Empty
import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.editReflection.viewModel.EditPortfolioReflectionViewModel
import portfolio.VisibilityLevel
import org.threeten.bp.LocalDateTime

class LoadResourceCoroutine(private val viewModel: EditPortfolioReflectionViewModel, private val resourceId: Int) {
    suspend fun execute() {
        // studentId is read once here to choose the request. The success mapping reads
        // viewModel.studentId again for draftBlockVisible.
        val studentId = viewModel.studentId
        if (studentId != null) {
            executeRequest(
                ResourceItemByStudentIdContinuation(
                    repository = viewModel.portfolioResourceRepository,
                    studentId = studentId,
                    id = resourceId,
                    isEditable = false
                )
            )
                .doOnSuccess {
                    val data = it.loggable
                        val state = viewModel.state
                        // A null createdAt leaves createdDateTimeText null. Otherwise the
                        // localized "created" label and the formatted date are joined by one
                        // space.
                        val createdDateText = data.createdAt?.let { "${viewModel.resourceManager.getString(R.string.created)} ${it.monthAndDayAndTime}" }
                        viewModel.state = state.copy(
                            loading = false,
                            draftBlockVisible = viewModel.studentId != null,
                            draftSelected = data.privacy == VisibilityLevel.TEACHERS,
                            titleText = data.title.orEmpty(),
                            descriptionBody = data.description.orEmpty(),
                            addedDateTime = data.addedDate
                                ?: LocalDateTime.now(viewModel.timeZoneConfigurationManager.getTimeZone()),
                            createdDateTimeText = createdDateText
                        )
                }
                .doOnError {
                    // The message is sent before Empty. This handler does not reset loading.
                    viewModel.sendEvent(ErrorMessage2(viewModel.resourceManager.getString(R.string.something_went_wrong)))
                    viewModel.sendEvent(Empty())
                }
        } else {
            executeRequest(
                GetTimelineResourceItemAction(
                    repository = viewModel.portfolioResourceRepository,
                    itemId = resourceId,
                    withDetails = false
                )
            )
                .doOnSuccess {
                    val data = it.loggable
                        val state = viewModel.state
                        val createdDateText = data.createdAt?.let { "${viewModel.resourceManager.getString(R.string.created)} ${it.monthAndDayAndTime}" }
                        viewModel.state = state.copy(
                            loading = false,
                            draftBlockVisible = viewModel.studentId != null,
                            draftSelected = data.privacy == VisibilityLevel.TEACHERS,
                            titleText = data.title.orEmpty(),
                            descriptionBody = data.description.orEmpty(),
                            addedDateTime = data.addedDate
                                ?: LocalDateTime.now(viewModel.timeZoneConfigurationManager.getTimeZone()),
                            createdDateTimeText = createdDateText
                        )
                }
                .doOnError {
                    // These are the same two events as the failure path of the student branch.
                    viewModel.sendEvent(ErrorMessage2(viewModel.resourceManager.getString(R.string.something_went_wrong)))
                    viewModel.sendEvent(Empty())
                }
        }
    }
}
