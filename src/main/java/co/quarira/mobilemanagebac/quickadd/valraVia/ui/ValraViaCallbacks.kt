/*
 * Bundles every screen event handler into one value that is passed whole to the screen; item-level
 * events receive the affected file asset, link text, or outcome with its new checked state.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.ui

import category.Outcome
import co.quarira.mobilemanagebac.data.entity.FileAsset

data class ValraViaCallbacks(
    val onNavigationBackClick: () -> Unit,
    val onAddClick: () -> Unit,
    val onSelectActivityClick: () -> Unit,
    val onDetailsLinkClick: (String) -> Unit,
    val onEditDetailsClick: () -> Unit,
    val onUploadFileClick: () -> Unit,
    val onRemoveFileClick: (FileAsset) -> Unit,
    val onUrlValueChange: (String) -> Unit,
    val onUploadPhotoClick: () -> Unit,
    val onRemovePhotoClick: (FileAsset) -> Unit,
    val onOutcomeCheckedChange: (Outcome, Boolean) -> Unit,
)
