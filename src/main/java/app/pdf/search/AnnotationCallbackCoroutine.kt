package app.pdf.search

import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivityViewModel

class AnnotationCallbackCoroutine(private val viewModel: MBInstantPDFActivityViewModel) {
    suspend operator fun invoke(): Boolean? {
        // Returns null without annotating when there is no callback URL.
        return viewModel.annotationRepository?.annotate(viewModel.authCallback ?: return null)
    }
}
