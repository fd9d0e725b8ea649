/*
 * Groups the functions the advisory comments UI invokes for refresh, edit and link taps, and for
 * registering or looking up an item's RteViewer; onUrlClick may be null.
 */
package co.quarira.mobilemanagebac.homeroom.advisoryComments.ui

import co.quarira.mobilemanagebac.homeroom.advisoryComments.data.AdvisoryCommentsItem
import co.quarira.rte.viewer.ui.RteViewer

data class AdvisoryCommentsCallBacks(
    val onSwipeRefresh: () -> Unit,
    val onEditClick: (AdvisoryCommentsItem) -> Unit,
    val onUrlClick: ((String) -> Unit)?,
    val onWebViewCreate: (AdvisoryCommentsItem, RteViewer) -> Unit,
    val getCachedWebView: (AdvisoryCommentsItem) -> RteViewer?,
    val onLinkClick: (AdvisoryCommentsItem, String) -> Unit
)
