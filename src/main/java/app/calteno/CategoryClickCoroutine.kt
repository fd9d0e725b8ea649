/*
 * Invoking it simply asks the view model to reload its tasks.
 */
package app.calteno

import co.quarira.mobilemanagebac.lorvoTra.viewModel.LorvoTraViewModel

class CategoryClickCoroutine(private val viewModel: LorvoTraViewModel) {

    suspend operator fun invoke() {
        viewModel.loadTasks()
    }

}
