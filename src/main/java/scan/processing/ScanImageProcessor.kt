/*
 * Holds the shared page processing. processContainer feeds the original image, quadrangle, image
 * type and autoCrop setting to the library, which writes the enhanced image. It then stores the
 * returned quadrangle and type back on the page. The rotate and colour-switch coroutines call it
 * after changing those inputs. The passthrough processor and the A4 size are used when generating
 * the PDF.
 */
package scan.processing

import android.content.Context
import com.thegrizzlylabs.geniusscan.sdk.core.GeniusScanLibrary
import com.thegrizzlylabs.geniusscan.sdk.core.ProcessingParameters
import com.thegrizzlylabs.geniusscan.sdk.core.ScanContainer
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFImageProcessor
import com.thegrizzlylabs.geniusscan.sdk.pdf.PDFSize
import scan.model.ScanPage

internal object ScanImageProcessor {
    fun processContainer(context: Context, page: ScanContainer?) {
        val enhancedPath = page?.enhancedImage?.getAbsolutePath(context)
        val originalPath = page?.originalImage?.getAbsolutePath(context)
        val imageType = page?.imageType
        val quadrangle = page?.quadrangle
        // A null page, or one that is not a ScanPage, makes this cast throw. The rotate and
        // colour-switch callers catch that.
        val scanPage = page as ScanPage

        val processParams = ProcessingParameters(quadrangle, imageType, scanPage.autoCrop)
        val processedParams = GeniusScanLibrary.process(originalPath, enhancedPath, processParams)

        // Storing the library's values means the next edit starts from what was actually applied.
        scanPage.quadrangle = processedParams.getQuadrangle()
        scanPage.imageType = processedParams.imageType
    }

    // Hands the page image to the PDF generator unchanged; pages are already processed.
    class PassthroughImageProcessor : PDFImageProcessor() {
        override fun process(inputFilePath: String): String = inputFilePath
    }

    // A4 in inches
    val A4_SIZE = PDFSize(8.27, 11.69)
}
