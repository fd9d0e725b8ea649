/*
 * Opens a timeline asset in one of two ways. PDFs go to the in-app PDF preview activity. Anything
 * else goes to whichever installed app handles ACTION_VIEW for the uri, and a snackbar appears
 * when no such app exists.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import filetype.FileType
import java.util.Locale
import app.util.extension.showFragmentSnackbarRes
import app.baseactivity.BaseActivity

internal class OpenAssetAction(private val context: BaseActivity, private val fragment: PortfolioTimelineFragment) :
    (Uri, String) -> Unit {
    override fun invoke(assetUri: Uri, mediaType: String) {
        val docUrl = assetUri.toString()
        // The extension comes from the uri string and is lowercased with Locale.ROOT, so the
        // comparison with the PDF extensions doesn't depend on the device locale.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(docUrl).lowercase(Locale.ROOT)

        // One test is enough: either a media type containing "pdf", such as application/pdf, or a
        // pdf extension with any media type.
        if (mediaType.contains("pdf") || FileType.PDF.extensions.contains(fileExtension)) {
            context.startActivity(Intent(context, PdfPreviewActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                putExtra("MBPDFActivity.EXTRA_URI", assetUri)
            })
        } else {
            val viewMediaIntent = Intent(Intent.ACTION_VIEW).apply {
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // With an empty media type only the data uri is set, and no type is attached to
                // the intent.
                if (mediaType.isEmpty()) {
                    data = assetUri
                } else
                    setDataAndType(assetUri, mediaType)
            }
            // When no installed app can handle the intent, startActivity throws
            // ActivityNotFoundException; it is caught here and shown as a snackbar on the
            // fragment.
            try {
                context.startActivity(viewMediaIntent)
            } catch (_: ActivityNotFoundException) {
                fragment.showFragmentSnackbarRes(R.string.error_can_t_open_this_file)
            }
        }
    }
}
