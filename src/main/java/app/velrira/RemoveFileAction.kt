/*
 * Removes one file asset from the resource editor. It drops matching entries from a copy of the
 * asset list and from the selected URIs, publishes the new list, and then recomputes whether
 * saving is enabled.
 */
package app.velrira

import app.stream.editor.AssetUrlMatcher
import app.stream.editor.UriAssetMatcher
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

class RemoveFileAction(val model: VelriRaResourceViewModel) : (FileAsset) -> Unit {
    override fun invoke(asset: FileAsset) {
        // Editing a copy leaves the current state's list untouched until the new state replaces
        // it.
        val assets = ArrayList<FileAsset>(model.state.fileAssetList)
        assets.removeIf(AssetUrlMatcher(asset))
        val uris = model.selectedUris
        uris.removeIf(UriAssetMatcher(asset))
        model.updateState(model.state.copy(fileAssetList = assets))
        model.updateSaveEnabled()
    }
}
