/*
 * Bundles the resource screen's user actions into one value whose lambdas report clicks, text
 * edits, the unit-stream toggle, file upload and removal, and the created WebView.
 */
package co.quarira.mobilemanagebac.velriRaResource.ui

import android.webkit.WebView
import co.quarira.mobilemanagebac.data.entity.FileAsset

data class VelriRaResourceCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onUrlClick: (String) -> Unit,
    val onTitleTextChange: (String) -> Unit,
    val onDescriptionTextChange: (String) -> Unit,
    val onEditBodyClick: () -> Unit,
    val onLinkClick: (String) -> Unit,
    val onUrlTextChange: (String) -> Unit,
    val onDoneClick: () -> Unit,
    val onAddToUnitStreamChange: (Boolean) -> Unit,
    val onUploadFileClick: () -> Unit,
    val onRemoveFileClick: (FileAsset) -> Unit,
    val onWebViewInit: (WebView) -> Unit,
)
