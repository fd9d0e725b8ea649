/*
 * Requests a preview for the given file and sends it to the view model as a DocumentPreviewEvent.
 */
package app.renvotec

internal class AnnotateFile(
    private val viewModel: BaseMeldeNiaViewModel<*>,
    private val fileUrl: String,
) {

    suspend operator fun invoke() {
        // No event is sent when the response carries no data.
        viewModel.tracker.createDocumentPreview(
            fileIds = fileUrl,
        ).data?.also { documentPreview ->
            viewModel.sendEvent(DocumentPreviewEvent(documentPreview))
        }
    }
}
