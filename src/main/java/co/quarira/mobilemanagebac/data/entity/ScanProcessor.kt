/*
 * Runs scanned pages through the GeniusScan library: it detects the document outline, rotates
 * pages, switches colour mode, re-renders the enhanced image and assembles enhanced images into an
 * A4 PDF. processPage is the shared rendering step. rotatePage and switchColorOfPage first change
 * the container and then call it. The suspend methods run on Dispatchers.Default and log and
 * swallow exceptions. generatePDF instead returns its failure as a value.
 */
package co.quarira.mobilemanagebac.data.entity

import android.content.Context
import com.thegrizzlylabs.geniusscan.sdk.core.GeniusScanLibrary
import com.thegrizzlylabs.geniusscan.sdk.core.ImageType
import com.thegrizzlylabs.geniusscan.sdk.core.ProcessingParameters
import com.thegrizzlylabs.geniusscan.sdk.core.RotationAngle
import com.thegrizzlylabs.geniusscan.sdk.core.ScanContainer
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFDocument
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFGenerator
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFGeneratorConfiguration
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFGeneratorError
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFImageProcessor
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFPage
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ScanProcessor {
    /**
     * Renders the original image into the enhanced image path using the container's quadrangle,
     * image type and distortion setting, then stores the quadrangle and type the library returned.
     * The cast requires a Page, and library errors are not caught here.
     */
    fun processPage(context: Context, scanContainer: ScanContainer?) {
        val enhancedPath = scanContainer?.enhancedImage?.getAbsolutePath(context)
        val originalPath = scanContainer?.originalImage?.getAbsolutePath(context)
        val parameters = ProcessingParameters(
            scanContainer?.quadrangle,
            scanContainer?.imageType,
            (scanContainer as Page).isDistortionCorrectionEnabled
        )
        val result = GeniusScanLibrary.process(
            originalPath,
            enhancedPath,
            parameters
        )
        scanContainer.quadrangle = result.quadrangle
        scanContainer.imageType = result.imageType
    }

    /**
     * Stores the outline detected in the original image as the quadrangle. On failure the previous
     * quadrangle stays and the error is only logged.
     */
    suspend fun analyzePage(context: Context, scanContainer: ScanContainer?) = withContext(Dispatchers.Default) {
        try {
            scanContainer?.quadrangle = GeniusScanLibrary.detectFrame(scanContainer?.originalImage?.getAbsolutePath(context))
        } catch (e: Exception) {
            Timber.e(e)
        }
        Unit
    }

    suspend fun rotatePage(context: Context, scanContainer: ScanContainer?, angle: RotationAngle) = withContext(Dispatchers.Default) {
        try {
            // Rotating the quadrangle too keeps it outlining the document in the rotated image.
            if (scanContainer?.quadrangle != null) {
                scanContainer.quadrangle = scanContainer.quadrangle?.rotate(angle)
            }
            // Input and output are the same path, so the original file is overwritten and repeated
            // calls add up.
            GeniusScanLibrary.rotateImage(scanContainer?.originalImage?.getAbsolutePath(context), scanContainer?.originalImage?.getAbsolutePath(context), angle)
            // Regenerates the enhanced image from the rotated original.
            ScanProcessor().processPage(context, scanContainer)
        } catch (e: Exception) {
            Timber.e(e)
        }
        Unit
    }

    suspend fun switchColorOfPage(context: Context, scanContainer: ScanContainer?) = withContext(Dispatchers.Default) {
        scanContainer?.let{
            // Toggles NONE and BLACK_WHITE, and any other type also becomes BLACK_WHITE. If
            // rendering then fails, the new type is kept.
            it.imageType = when (it.imageType) {
                ImageType.NONE -> ImageType.BLACK_WHITE
                ImageType.BLACK_WHITE -> ImageType.NONE
                else -> ImageType.BLACK_WHITE
            }
        }
        try {
            ScanProcessor().processPage(context, scanContainer)
        } catch (e: Exception) {
            Timber.e(e)
        }
        Unit
    }

    /**
     * Returns null on success, or an Exception naming the generator status; a failed status is
     * returned, not thrown.
     */
    suspend fun generatePDF(
        context: Context,
        pages: List<Page?>,
        outputFilePath: String
    ): Exception? = withContext(Dispatchers.Default) {
        GeniusScanLibrary.logger.let { logger ->
            var step = 0
            val pdfPages = pages.map {
                step++
                val outFile = it?.enhancedImage?.getFile(context)
                // Each page is built from its enhanced image file, so processPage must already
                // have written it.
                PDFPage(outFile?.absolutePath, A4_SIZE, null)
            }
            val pdfConfig = PDFGeneratorConfiguration(null, false)
            val imageProcessor = PDFNoopImageProcessor()
            val document = PDFDocument("test", null, null, pdfPages)
            val pdf = PDFGenerator.createWithDocument(document, pdfConfig, imageProcessor, logger)
            val status = pdf.generatePDF(outputFilePath)
            if(status != PDFGeneratorError.SUCCESS){
                Exception("PDF generation failed with code: $status")
            } else {
                null
            }
        }
    }

    /**
     * Returns each path unchanged, so already enhanced images are embedded without further
     * processing.
     */
    private inner class PDFNoopImageProcessor : PDFImageProcessor() {
        override fun process(inputFilePath: String): String? = inputFilePath
    }


    companion object{
        /**
         * A4 paper size in inches.
         */
        private val A4_SIZE = PDFSize(8.27, 11.69)
    }
}
