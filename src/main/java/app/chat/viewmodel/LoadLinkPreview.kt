/*
 * Fetches Open Graph data for a link and builds a link preview from it, with any missing field set
 * to an empty string. Nothing here changes the state unless the fetch succeeds.
 */
package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.uiState.LinkPreview
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.Message

suspend fun ChatViewModel.loadLinkPreview(linkSource: String){
    openGraphRepository.getOpenGraphData(linkSource)
        .doOnSuccess { openGraph ->
            val linkPreview = openGraph.let { linkPreview ->
                val url= linkPreview.url.orEmpty()
                // The image uses the secure URL and falls back to the plain image URL only when
                // the secure one is null or empty.
                val ogMetadata = Message.Data.OgMetadata(
                    url = url,
                    title = linkPreview.hybridGraph?.title.orEmpty(),
                    description = linkPreview.hybridGraph?.description.orEmpty(),
                    image = linkPreview.hybridGraph?.imageSecureUrl.orEmpty()
                        .ifEmpty { linkPreview.hybridGraph?.image.orEmpty() },
                    favicon = linkPreview.hybridGraph?.favicon.orEmpty()
                )
                LinkPreview(linkSource, ogMetadata, false)
            }
            // Overwrites any earlier preview, so the state holds only the latest one.
            setState(state.copy(linkPreview = linkPreview))
        }
}
