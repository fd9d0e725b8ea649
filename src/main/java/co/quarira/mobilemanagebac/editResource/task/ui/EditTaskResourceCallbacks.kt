/*
 * Bundles the task resource editor's event handlers, from title, description and URL text edits to
 * file upload, removal and done, into one value passed as a single argument.
 */
package co.quarira.mobilemanagebac.editResource.task.ui

import co.quarira.mobilemanagebac.data.entity.FileAsset

data class EditTaskResourceCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onUrlClick: (String) -> Unit,
    val onTitleTextChange: (String) -> Unit,
    val onDescriptionTextChange: (String) -> Unit,
    val onEditBodyClick: () -> Unit,
    val onLinkClick: (String) -> Unit,
    val onUrlTextChange: (String) -> Unit,
    val onDoneClick: () -> Unit,
    val onUploadFileClick: () -> Unit,
    val onRemoveFileClick: (FileAsset) -> Unit
)
