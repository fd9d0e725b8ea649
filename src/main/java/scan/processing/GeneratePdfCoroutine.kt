/*
 * Builds a PDF at the given path from each page's enhanced image, sizing every page as A4. Images
 * go to the generator unchanged, because the pages were processed earlier. Returns null on
 * success, or an Exception carrying the generator's error code.
 */
package scan.processing

import android.content.Context
import com.thegrizzlylabs.geniusscan.sdk.core.GeniusScanLibrary
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFDocument
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFGenerator
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFGeneratorConfiguration
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFGeneratorError
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFPage
import scan.model.ScanPage
import java.io.File

internal suspend fun `GeneratePdfCoroutine`(
    pages: List<ScanPage?>,
    context: Context?,
    imageProcessor: ScanImageProcessor,
    pdfFilePath: String
): Exception? {
    val logger = GeniusScanLibrary.getLogger()
    val pdfPageList = mutableListOf<PDFPage>()
    pages.forEach { page ->
        val currentProcessedImage = if (context != null) {
            page?.enhancedImage?.let { File(context.getExternalFilesDir(null), it.fileName) }
        } else {
            null
        }
        pdfPageList.add(PDFPage(currentProcessedImage?.absolutePath, ScanImageProcessor.A4_SIZE, null))
    }
    // The configuration, document and image processor are all built fresh on each call; nothing is
    // shared between calls.
    val pdfConfiguration = PDFGeneratorConfiguration(null, false)
    val pdfGenerator = PDFGenerator.createWithDocument(PDFDocument("test", null, null, pdfPageList), pdfConfiguration, ScanImageProcessor.PassthroughImageProcessor(), logger)
    val pdfGeneratorError = pdfGenerator.generatePDF(pdfFilePath)
    // Any result other than SUCCESS is turned into a returned Exception rather than thrown.
    return if (pdfGeneratorError != PDFGeneratorError.SUCCESS) {
        Exception("PDF generation failed with code: $pdfGeneratorError")
    } else {
        null
    }
}
