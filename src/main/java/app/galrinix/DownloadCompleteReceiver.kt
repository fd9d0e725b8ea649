/*
 * Listens for DownloadManager completion broadcasts and acts only on the one whose id matches the
 * shared Ref.LongRef. The id is read when the broadcast arrives, so it can be set after the
 * receiver is registered. On a match it hides the progress view, unregisters itself so it fires
 * once, and passes the file's content URI and MIME type to onDownloaded.
 */
package app.galrinix

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.baseactivity.BaseActivity
import kotlin.jvm.internal.Ref

class DownloadCompleteReceiver(
    private val downloadIdRef: Ref.LongRef,
    private val activity: BaseActivity,
    private val downloadManager: DownloadManager,
    private val onDownloaded: (Uri, String) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val downloadId = intent?.getLongExtra(
            DownloadManager.EXTRA_DOWNLOAD_ID, 0
        )
        if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            if (downloadId == downloadIdRef.element) {
                activity.releaseProgressView()
                activity.applicationContext?.unregisterReceiver(this)
                val assetUri = downloadManager.getUriForDownloadedFile(downloadIdRef.element)
                val mediaType = downloadManager.getMimeTypeForDownloadedFile(downloadIdRef.element)
                // A failed download yields no URI, so onDownloaded is not called.
                if (assetUri != null && mediaType != null) {
                    onDownloaded(assetUri, mediaType)
                }
            }
        }
    }
}
