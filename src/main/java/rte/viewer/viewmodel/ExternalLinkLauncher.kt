/*
 * Builds an https URL from the view model's host and loads it through its network client on the IO
 * dispatcher.
 */
package rte.viewer.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExternalLinkLauncher(
    private val viewModel: RteViewerViewModel
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val link = "https://" + viewModel.host + "/"
            viewModel.networkClient.load(link)
        }
    }
}
