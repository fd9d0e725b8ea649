/*
 * Turns a navigation button press into a call to the view model's showFolderContents.
 */
package app.garrinex.ui

import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel

class OnNavigationClickFunction(
    private val viewModel: GarriNexDirectoryViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.showFolderContents()
    }
}
