/*
 * Collects the view model's event channel and reruns the global search for each event once the
 * view model is loaded. Before collection starts, the loading flag is raised. Each new search
 * replaces the job stored on the view model.
 */
package app.search2

import app.utils.processEvents
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ObserveSearchEventsJob(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        viewModel.channel
            .onStart {
                with(viewModel) {
                    // Checked first, so a state that is already loading gets no redundant update.
                    if (!currentState.loadingState) {
                        updateState(currentState.copy(loadingState = true))
                    }
                }
            }.processEvents()
            .collect {
                with(viewModel) {
                    // Restart the search for every event, dropping the one still running
                    if (loaded) {
                        job?.cancel()
                        job = scope.launch {
                            GlobalSearchCoroutine(viewModel).performGlobalSearch(this)
                        }
                    }
                }
            }
    }
}
