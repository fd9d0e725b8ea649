/*
 * Bundles the click handlers of a pager screen into one immutable value so the UI can hand every
 * user action upward as lambdas; item-level handlers also receive the StreamResource that was
 * tapped, plus any link, file, event or photo string involved.
 */
package co.quarira.mobilemanagebac.meldeNia.pagerScreen.ui

import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.meldeNia.data.model.FileResource
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

/**
 * As a data class, equality compares each lambda by reference, so two instances built with fresh
 * lambda objects compare unequal.
 */
data class MeldeNiaPagerCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onEditClick: () -> Unit,
    val onLikeClick: (StreamResource) -> Unit,
    val onCommentClick: (StreamResource) -> Unit,
    val onLinkClick: (StreamResource, String) -> Unit,
    val onFileClick: (StreamResource, FileResource) -> Unit,
    val onFileMoreClick: (FileResource) -> Unit,
    val onEventClick: (StreamResource, Event) -> Unit,
    val onEventActionButtonClick: (StreamResource, Event) -> Unit,
    val onPhotoItemClick: (StreamResource, String) -> Unit,
    val onStreamResourceMoreClick: (StreamResource) -> Unit,
    val onMoreButtonClick: () -> Unit
)
