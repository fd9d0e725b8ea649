/*
 * Creates a new excusal on the server and turns the result into view-model updates: loading is
 * cleared whatever the outcome, success posts a creation event carrying the day, a connection
 * failure shows a no-internet message, and validation errors are applied to the form.
 */
package cyreRia

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.cyreRia.data.dto.CyreRiaItem
import co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest

class SaveCyreRiaJob(
    private val day: String,
    id: Int,
    reason: String,
    private val viewModel: CyreRiaViewModel,
) {

    private val item = CyreRiaItem(date = day, duration = id, comment = reason)

    suspend fun run() {
        val result = executeRequest { viewModel.excusalApi.createCyreRia(item) }
        viewModel.state = viewModel.state.copy(loading = false)
        // each handler returns the result the next one is chained on
        result.doOnSuccess { _ ->
            viewModel.sendEvent(ShowSaveSuccess(true, day))
        }.doOnConnectionError {
            // The message text is looked up from resources at the moment of failure.
            viewModel.sendEvent(
                ErrorMessage2(
                    viewModel.resourceManager.getString(R.string.no_internet_connection)
                )
            )
        }.doOnValidation { _, errors ->
            viewModel.applyValidationEntries(errors)
        }
    }

}
