/*
 * Shares an asset through the system chooser using ACTION_SEND. On Android 13 and later, the
 * content is first copied into the app's cache directory under its display name and shared through
 * a FileProvider uri. On earlier versions, or when the copy fails, the original uri is sent.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

internal class ShareAssetAction(
    private val fragment: PortfolioTimelineFragment
) : (Uri, String) -> Unit {
    override fun invoke(assetUri: Uri, mediaType: String): Unit = with(fragment) {
        var shareUri = assetUri

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val helper = uriFileHelper
            val context = requireContext()
            try {
                val fileName = helper.queryDisplayName(assetUri)
                val cacheDir = context.cacheDir.canonicalFile
                // Both paths are canonicalized, so a display name containing ../ or separators
                // resolves to its real location before the check below.
                val file = File(cacheDir, fileName).canonicalFile
                // Only a file directly inside the cache directory passes. A name such as ../x
                // resolves to the cache's parent and is rejected, which lands in the catch and
                // keeps the original uri.
                if (file.parentFile != cacheDir) {
                    throw SecurityException("File name resolves outside the cache directory")
                }
                val inputStream = helper.contentResolver.openInputStream(assetUri)
                // If openInputStream returns null, an empty file is still created and then shared.
                FileOutputStream(file).use { outputStream ->
                    inputStream?.copyTo(outputStream)
                }
                shareUri = FileProvider.getUriForFile(context, "co.quarira.mobilemanagebac.fileprovider", file)
            } catch (e: Exception) {
                // Copying into the cache failed; the original uri is shared instead
            }
        }

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, shareUri)
            // The media type is set as the intent type without any check, even when it is empty.
            type = mediaType
        }
        startActivity(Intent.createChooser(shareIntent, null))
    }
}
