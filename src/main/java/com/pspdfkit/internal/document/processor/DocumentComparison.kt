package com.pspdfkit.internal.document.processor

import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import com.pspdfkit.annotations.BlendMode
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.document.processor.ComparisonDocument
import com.pspdfkit.document.processor.PagePdf
import com.pspdfkit.document.processor.PdfProcessor
import com.pspdfkit.document.processor.PdfProcessorTask
import java.io.File
import java.io.IOException

/**
 * Both helpers write into the app's files directory and overwrite any file already named
 * "<outputFileName>.pdf".
 */
object DocumentComparison {
    /**
     * Changes the stroke color of a page in a PDF Document.
     *
     * @param context An Android Context.
     * @param comparisonDocument information about the line (color and page index) to be changed, and the document where the change needs to be made.
     * @param outputFileName The name of the newly generated file.
     *
     * @return Uri of the newly generated file.
     */
    @Throws(IOException::class)
    fun changeStrokeColor(context: Context, comparisonDocument: ComparisonDocument, outputFileName: String): Uri {
        // The ".pdf" extension is always appended, so the output name should be passed without it.
        val resultFile = File(context.filesDir, "$outputFileName.pdf")
        val untaggedPdfDocument = PdfDocumentLoader.openDocument(context, comparisonDocument.documentSource)
        val pdfProcessorTask = PdfProcessorTask.fromDocument(untaggedPdfDocument)
            .changeStrokeColorOnPage(comparisonDocument.pageIndex, comparisonDocument.lineColor)
        // Processing writes the result to disk before the Uri is built, so the returned Uri points
        // at a finished file.
        PdfProcessor.processDocument(pdfProcessorTask, resultFile)

        return Uri.fromFile(resultFile)
    }

    /**
     * Creates a merged PDF document.
     *
     * @param context An Android Context.
     * @param oldDocumentUri The Uri of the PDF file that is older with regard to the changes.
     * @param pageIndex The page index of interest in the `oldDocumentUri`.
     * @param newDocumentUri The Uri of the PDF file that is newer with regard to the changes.
     * @param newPageIndex The page index of interest in the `newDocumentUri`.
     * @param outputFileName The name of the newly generated file.
     * @param transformationMatrix The transformation matrix that should be applied to the content matrix coming from the content of the `newDocumentUri` to align it to the content from `oldDocumentUri`.
     * @param blendMode The blend mode that should be used for rendering the merged page.
     * @return Uri of the newly generated file.
     */
    @Throws(IOException::class)
    fun generateComparisonDocument(
        context: Context,
        oldDocumentUri: Uri,
        pageIndex: Int,
        newDocumentUri: Uri,
        newPageIndex: Int,
        outputFileName: String,
        transformationMatrix: Matrix = Matrix(),
        blendMode: BlendMode = BlendMode.DARKEN
    ): Uri {
        val resultFile = File(context.filesDir, "$outputFileName.pdf")
        val untaggedPdfDocument = PdfDocumentLoader.openDocument(context, oldDocumentUri)
        // The page from the newer document is transformed by the matrix before it is merged onto
        // the old page; the default identity matrix leaves it unaligned.
        val pagePdf = PagePdf(context, newDocumentUri, newPageIndex, transformationMatrix)
        val pdfProcessorTask = PdfProcessorTask.fromDocument(untaggedPdfDocument)
            .mergePage(pagePdf, pageIndex, blendMode)
        PdfProcessor.processDocument(pdfProcessorTask, resultFile)
        return Uri.fromFile(resultFile)
    }
}
