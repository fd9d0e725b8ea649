/*
 * Groups every handler for the task resource list screen into one value, so the UI receives a
 * single object instead of many separate lambdas.
 */
package co.quarira.mobilemanagebac.taskResources.listScreen.ui

import co.quarira.mobilemanagebac.meldeNia.data.model.FileResource
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.rte.viewer.ui.RteViewer

internal data class TaskResourceListCallBacks(
    val onSwipeRefresh: () -> Unit,
    val onLinkClick: (StreamResource, String) -> Unit,
    val onResourceMoreClick: (StreamResource) -> Unit,
    val onFileClick: (StreamResource, FileResource) -> Unit,
    val onFileMoreClick: (FileResource) -> Unit,
    val onPhotoItemClick: (StreamResource, String) -> Unit,
    val onResourceClick: (StreamResource) -> Unit,
    val onAddResourcesClick: () -> Unit,
    val onListScroll: (Int) -> Unit,
    val onWebViewCreate: (StreamResource, RteViewer) -> Unit,
    val getCachedWebView: (StreamResource) -> RteViewer?
)
