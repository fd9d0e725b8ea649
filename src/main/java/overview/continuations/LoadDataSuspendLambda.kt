/*
 * Loads the overview screen data in sequence, one suspend call after another. Info success sets
 * selectionFlow, and info failure either emits to toastFlow or shows a message. The units and
 * upcoming results go to emitIfSuccess with refreshFlow and navigationFlow. Loading is then
 * cleared.
 */
package overview.continuations

import app.basevm.showMsg
import retrofit2.HttpException
import app.overview.data.OverviewRepositoryProvider
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel
import java.net.HttpURLConnection

internal class LoadDataSuspendLambda(
    private val refresh: Boolean,
    private val viewModel: OverviewViewModel,
) {

    suspend fun invoke(): Any? {
        // Loading is switched on only for a refresh, but it is always switched off at the end.
        if (refresh) {
            viewModel.setLoading(true)
        }
        viewModel.loadOverview()

        val repository = viewModel.overviewRepository
        repository
            .getInfo(viewModel.role, viewModel.union, viewModel.unionId)
            .doOnSuccess(LoadDataSuccessLambda(viewModel)::invoke)
            .doOnFailure(LoadDataErrorLambda(viewModel)::invoke)

        val unitsResult = repository.getUnits(viewModel.role, viewModel.union, viewModel.unionId)
        viewModel.emitIfSuccess(unitsResult, viewModel.refreshFlow)

        val upcomingResult = repository.getUpcoming(viewModel.role, viewModel.union, viewModel.unionId)
        viewModel.emitIfSuccess(upcomingResult, viewModel.navigationFlow)

        // The value returned by setLoading is passed back as this call's result.
        return viewModel.setLoading(false)
    }

    private class LoadDataSuccessLambda(private val viewModel: OverviewViewModel) {
        suspend fun invoke(data: OverviewInfo) {
            viewModel.selectionFlow.value = data
        }
    }

    private class LoadDataErrorLambda(private val viewModel: OverviewViewModel) {
        suspend fun invoke(error: Throwable, message: String) {
            // An HTTP 404 emits Unit to toastFlow instead of a message; any other failure shows
            // the message through showMsg.
            if (error is HttpException && error.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                viewModel.toastFlow.emit(Unit)
            } else {
                viewModel.showMsg(message)
            }
        }
    }
}
