/*
 * Dispatches a dialog choice by its string resource id; any id other than the two handled ones is
 * ignored.
 */
package renvotec

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel

suspend fun OnStreamResourceDialogItemClicked(actionId: Int, viewModel: MeldeNiaListViewModel) {
    // For this choice, stream loading is enabled, the title and search are reset, and resources
    // reload with true.
    if (actionId == R.string.resources_visible_to_teachers) {
        viewModel.isLoadingStreams = true
        viewModel.setState(
            viewModel.getState().copy(
                toolbarTitle = viewModel.resourceManager.getString(R.string.resources),
                searchEnabled = true,
                searchQuery = ""
            )
        )
        viewModel.loadResources(true)
        return
    }

    if (actionId == R.string.stream) {
        viewModel.resetStreamState()
    }
}
