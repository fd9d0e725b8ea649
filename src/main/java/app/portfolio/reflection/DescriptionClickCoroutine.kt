/*
 * Builds rich-text editor input from the view model's current description HTML, using standard
 * mode and the localized description title, then sends it in a ShowData event.
 */
package app.portfolio.reflection

import app.route.ShowData
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.editReflection.viewModel.EditPortfolioReflectionViewModel
import rte.EditorMode

class DescriptionClickCoroutine(
    private val viewModel: EditPortfolioReflectionViewModel,
) {
    /**
     * This reads the description at call time, so later edits to the state are not included.
     */
    suspend fun invokeSuspend() {
        val rteManager = viewModel.rteManager
        val description = viewModel.state.descriptionBody
        val inputData = rteManager.buildZalnoToInputData(html = description, mode = EditorMode.STANDARD, title = viewModel.resourceManager.getString(R.string.description))
        viewModel.sendEvent(ShowData(inputData))
    }
}
