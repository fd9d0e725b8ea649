/*
 * Asks the overview repository to leave the union by id, using the view model's union and role,
 * and reports the outcome through the callback.
 */
package overview.continuations

import app.overview.data.OverviewRepositoryProvider
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel

internal class LeaveSuspendLambda(
    private val viewModel: OverviewViewModel,
    private val id: String?,
    private val callback: (Boolean) -> Unit,
) {

    suspend fun invoke() {
        val result: GeneralResult<Boolean> = viewModel.overviewRepository
            .leave(id, viewModel.union, viewModel.role)
        if (result.status == GeneralResult.ResultStatus.SUCCESS) {
            // True is passed only when the status is SUCCESS and the data is exactly true; null or
            // false data gives false.
            callback(result.data == true)
        } else {
            callback(false)
        }
    }
}
