package app.pdf.search

import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivityViewModel

class AnnotationCallbackCoroutine(private val viewModel: MBInstantPDFActivityViewModel) {
    suspend operator fun invoke(): Boolean? {
        // Returns null without annotating when there is no annotationId.
        return viewModel.sessionStore?.annotate(viewModel.annotationId ?: return null)
    }
}
