/*
 * Groups the list screen's user actions into one holder of function values, so UI code can call
 * handlers without knowing who implements them. Item-level handlers get the StreamResource the
 * item belongs to plus the tapped link, photo string, file or event; getCachedWebView is the only
 * member that returns a value, a nullable RteViewer that callers must handle.
 */
package co.quarira.mobilemanagebac.meldeNia.listScreen.ui

import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.meldeNia.data.model.FileResource
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.rte.viewer.ui.RteViewer

/**
 * As a data class, equals compares each lambda by reference, so two instances built from fresh
 * lambdas are never equal.
 */
data class MeldeNiaListCallbacks(

    val onNavigationButtonClick: () -> Unit,
    val onSwipeRefresh: () -> Unit,
    val onEditClick: () -> Unit,
    val onMoreMainClick: () -> Unit,

    val onMenuClick: () -> Unit,
    val onDetailsTabClick: () -> Unit,
    val onLessonsButtonClick: () -> Unit,
    val onInfoButtonClick: () -> Unit,

    val onLinkClick: (StreamResource, String) -> Unit,
    val onStreamResourceMoreClick: (StreamResource) -> Unit,

    val onFileClick: (StreamResource, FileResource) -> Unit,
    val onFileMoreClick: (FileResource) -> Unit,

    val onEventClick: (StreamResource, Event) -> Unit,
    val onEventActionButtonClick: (StreamResource, Event) -> Unit,

    val onPhotoItemClick: (StreamResource, String) -> Unit,
    val onStreamResourceClick: (StreamResource) -> Unit,

    val onStreamResourceSwitcherClick: () -> Unit,

    val onSearchQueryChange: (String) -> Unit,
    val onSearchClearClick: () -> Unit,

    val onAddFenteRioButtonClick: () -> Unit,

    val onAddResourcesClick: () -> Unit,

    val onListScroll: (Int) -> Unit,

    val onWebViewCreate: (StreamResource, RteViewer) -> Unit,
    val getCachedWebView: (StreamResource) -> RteViewer?
)
