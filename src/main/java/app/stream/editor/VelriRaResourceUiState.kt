/*
 * Holds one snapshot of the stream resource editor screen: loading flags, toolbar and done-button
 * state, the resource type and field values, attached file assets, osc settings, and one error
 * string per editable field.
 */
package app.stream.editor

import app.base.UiState
import app.renvotec.repository.StreamResourceType
import co.quarira.mobilemanagebac.data.entity.FileAsset
import kotlinx.collections.immutable.toPersistentList

data class VelriRaResourceUiState(
    val loading: Boolean,
    val loadingTransparentBackground: Boolean,
    val toolbarTitle: String,
    val doneButtonEnabled: Boolean,
    val type: StreamResourceType,
    val title: String,
    val titleRequired: Boolean,
    val description: String,
    val noteBody: String,
    val rteHost: String,
    val url: String,
    val fileAssetList: List<FileAsset>,
    val showAdditionalOptions: Boolean,
    val addToUnitStreamEnabled: Boolean,
    val oscUrl: String,
    val oscUserAgent: String,
    val oscLoading: Boolean,
    val errorTitle: String,
    val errorDescription: String,
    val errorNoteBody: String,
    val errorUrl: String,
    val errorOsc: String
) : UiState {

    /**
     * Computed once when the state is built, giving consumers a persistent-list view of
     * fileAssetList.
     */
    val immutableFileAssets = fileAssetList.toPersistentList()
}
