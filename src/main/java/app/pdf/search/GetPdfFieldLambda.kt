/*
 * Wraps the preview activity as a no-argument function that returns its current document.
 */
package app.pdf.search

import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity

internal class GetPdfFieldLambda(
    private val activity: PdfPreviewActivity
) : () -> Any? {
    override fun invoke(): Any? = activity.document
}
