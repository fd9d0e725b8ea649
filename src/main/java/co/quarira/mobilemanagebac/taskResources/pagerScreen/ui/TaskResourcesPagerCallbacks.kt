/*
 * Bundles the task resources pager's click handlers into one value so they can be passed together,
 * and each lambda receives the resource, file or string that the clicked item concerns.
 */
package co.quarira.mobilemanagebac.taskResources.pagerScreen.ui

import co.quarira.mobilemanagebac.meldeNia.data.model.FileResource
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

data class TaskResourcesPagerCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onLinkClick: (StreamResource, String) -> Unit,
    val onFileClick: (StreamResource, FileResource) -> Unit,
    val onFileMoreClick: (FileResource) -> Unit,
    val onPhotoItemClick: (StreamResource, String) -> Unit,
    val onStreamResourceMoreClick: (StreamResource) -> Unit,
    val onAddResourcesClick: () -> Unit
)
