/*
 * Groups the add-resources screen's user actions into one set of function values that is passed to
 * the screen as a single parameter. Files and photos are removed by their FileAsset, website and
 * video rows are edited or removed by their ResourceUrl, and a date click passes both a
 * LocalDateTime and a SessionBoundary.
 */
package co.quarira.mobilemanagebac.quickadd.addResources.ui

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.quickadd.addResources.viewModel.ResourceUrl
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

internal data class AddResourcesCallbacks(
    val onNavigationClick: () -> Unit,
    val onGuidanceClick: () -> Unit,
    val onAddClick: () -> Unit,
    val onTitleChange: (title: String) -> Unit,
    val onDescriptionChange: (description: String) -> Unit,
    val onUploadFileClick: () -> Unit,
    val onRemoveFileClick: (file: FileAsset) -> Unit,
    val onAddAnotherWebsiteClick: () -> Unit,
    val onWebsiteUrlChange: (url: ResourceUrl, text: String) -> Unit,
    val onRemoveWebsiteClick: (url: ResourceUrl) -> Unit,
    val onAddAnotherVideoClick: () -> Unit,
    val onVideoUrlChange: (url: ResourceUrl, text: String) -> Unit,
    val onRemoveVideoClick: (url: ResourceUrl) -> Unit,
    val onUploadPhotoClick: () -> Unit,
    val onRemovePhotoClick: (photo: FileAsset) -> Unit,
    val onDateAddedDateClick: (date: LocalDateTime, boundary: SessionBoundary) -> Unit
)
