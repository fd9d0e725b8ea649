/*
 * Bundles the click handlers for a StreamResource item: the link handler, which also receives an
 * optional string, is required, while the other four default to null.
 */
package co.quarira.mobilemanagebac.meldeNia.composables

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

data class ResourceItemContainerCallbacks(
    val onLinkClick: (StreamResource, String?) -> Unit,
    val onMoreClick: ((StreamResource) -> Unit)? = null,
    val onLikeButtonClick: ((StreamResource) -> Unit)? = null,
    val onCommentButtonClick: ((StreamResource) -> Unit)? = null,
    val onStreamResourceClick: ((StreamResource) -> Unit)? = null,
)
