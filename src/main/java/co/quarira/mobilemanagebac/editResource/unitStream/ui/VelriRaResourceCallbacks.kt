/*
 * Bundles the handlers for text edits, URL and link clicks, file upload and removal, the unit
 * stream toggle, completion and web view setup into one value.
 */
package co.quarira.mobilemanagebac.editResource.unitStream.ui

import android.webkit.WebView
import co.quarira.mobilemanagebac.data.entity.FileAsset

/**
 * As a data class its equality compares each handler, and lambdas compare by identity, so
 * instances built from fresh lambdas are never equal.
 */
data class VelriRaResourceCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onUrlClick: (url: String) -> Unit,
    val onTitleTextChange: (text: String) -> Unit,
    val onDescriptionTextChange: (text: String) -> Unit,
    val onEditBodyClick: () -> Unit,
    val onLinkClick: (url: String) -> Unit,
    val onUrlTextChange: (text: String) -> Unit,
    val onDoneClick: () -> Unit,
    val onAddToUnitStreamChange: (addToUnitStream: Boolean) -> Unit,
    val onUploadFileClick: () -> Unit,
    val onRemoveFileClick: (file: FileAsset) -> Unit,
    val onWebViewInit: (webView: WebView) -> Unit,
)
