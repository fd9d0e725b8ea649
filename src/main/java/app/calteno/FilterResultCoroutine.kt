/*
 * Invoking it reloads the view model's tasks; it takes no input.
 */
package app.calteno

import co.quarira.mobilemanagebac.lorvoTra.viewModel.LorvoTraViewModel

class FilterResultCoroutine(private val viewModel: LorvoTraViewModel) {

    suspend operator fun invoke() {
        viewModel.loadTasks()
    }

}
