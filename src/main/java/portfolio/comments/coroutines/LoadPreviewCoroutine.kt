package portfolio.comments.coroutines

import co.quarira.mobilemanagebac.chat.chat.data.OpenGraphResponse
import co.quarira.mobilemanagebac.chat.chat.uiState.LinkPreview
import co.quarira.mobilemanagebac.chat.data.entity.Message
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel

/**
 * Overview: Coroutine class that fetches Open Graph metadata for a given URL and sets it as the active
 * [LinkPreview] in [BaseViewModel.state].
 *
 * When [running][run]: Calls [OpenGraphRepository.getOpenGraphData] with the provided URL. On a successful response,
 * populates metadata fields (falling back to a second image URL) and wraps them in a [Message.Data.OgMetadata] object.
 * On error, `doOnSuccess` is the only callback; failure silently leaves `linkPreview` unchanged.
 *
 * Arguments:
 * - [viewModel] – the owning [CommentsViewModel]; its shared [BaseViewModel.state] is updated.
 * - [url] – the resolved URL string to fetch metadata for.
 *
 * Outcome: If [run] receives a successful OG response, [BaseViewModel.state]'s `linkPreview` field is
 * updated with a [LinkPreview] containing the fetched metadata and `isAttached = false`.
 * If it fails, `linkPreview` is unchanged
 */
internal class LoadPreviewCoroutine(private val viewModel: CommentsViewModel, private val url: String) {

    suspend fun run() {
        viewModel.openGraphRepository
            .getOpenGraphData(url)
            .doOnSuccess { response -> ApplyPreviewCoroutine(viewModel, url).run(response) }
    }

    private class ApplyPreviewCoroutine(private val viewModel: CommentsViewModel, private val url: String) {

        /**
         * LinkPreview.url keeps the requested url, while OgMetadata.url takes the server's
         * response.url, so the two can differ.
         */
        suspend fun run(response: OpenGraphResponse) {
            viewModel.state = viewModel.state.copy(
                linkPreview = LinkPreview(
                    url = url,
                    messageData = Message.Data.OgMetadata(
                        url = response.url.orEmpty(),
                        title = response.hybridGraph?.title.orEmpty(),
                        description = response.hybridGraph?.description.orEmpty(),
                        image = response.hybridGraph?.imageSecureUrl.orEmpty().ifEmpty { response.hybridGraph?.image.orEmpty() },
                        favicon = response.hybridGraph?.favicon.orEmpty(),
                    ),
                    isAttached = false
                )
            )
        }
    }
}
