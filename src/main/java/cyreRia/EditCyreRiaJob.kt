/*
 * Sends an edit of an existing excusal to the server and reports the outcome through the view
 * model: loading is cleared first, then success posts a non-creation event and validation errors
 * go back to the form.
 */
package cyreRia

import co.quarira.mobilemanagebac.cyreRia.data.dto.CyreRiaItem
import co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest

class EditCyreRiaJob(
    day: String,
    id: Int,
    reason: String,
    duration: Int,
    private val viewModel: CyreRiaViewModel,
) {
    private val item = CyreRiaItem(date = day, comment = reason, duration = duration, id = id)

    suspend fun run() {
        val result = executeRequest { viewModel.excusalApi.editCyreRia(item) }
        viewModel.state = viewModel.state.copy(loading = false)
        // each handler returns the result the next one is chained on
        result.doOnSuccess { _ ->
            viewModel.sendEvent(ShowSaveSuccess(false, null))
        }.doOnValidation { _, errors ->
            viewModel.applyValidationEntries(errors)
        }
    }
}
