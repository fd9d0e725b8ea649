/*
 * Downloads a URL into the public Downloads folder through the system DownloadManager and suspends
 * until a completion broadcast arrives for that download. downloadFile enqueues the request, then
 * registers a DownloadCompleteReceiver that holds the download id, the manager and the suspended
 * continuation. When a broadcast carries the matching id, the receiver unregisters itself and
 * resumes the caller with the downloaded file's Uri. If the coroutine is cancelled first, the
 * cancellation handler unregisters the receiver instead.
 */
package app.network

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import co.quarira.mobilemanagebac.R
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class DownloadFileCoroutine(
    private val url: String,
    private val fileManager: DownloadFileManager,
    private val fileName: String
) {
    class DownloadCompleteReceiver(
        private val downloadId: Long,
        private val manager: DownloadManager,
        private val continuation: CancellableContinuation<Uri?>
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A missing intent or a missing extra becomes -1.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) ?: -1
            // Broadcasts for other downloads are ignored, and the receiver stays registered for
            // the next one.
            if (id == downloadId) {
                context.unregisterReceiver(this)
                val downloadedFileUri = manager.getUriForDownloadedFile(downloadId)
                // getUriForDownloadedFile gives null when the download did not succeed, so a
                // failed download resumes the caller with null.
                continuation.resume(downloadedFileUri)
            }
        }
    }

    suspend fun downloadFile(): Uri? {
        return suspendCancellableCoroutine { continuation ->
            val context = fileManager.context
            val uri = Uri.parse(url)
            // The file name is used both as the notification title and as the destination file
            // name in Downloads.
            val request = DownloadManager.Request(uri)
                .setDescription(context.getString(R.string.downloading))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadId = downloadManager.enqueue(request)

            val receiver = DownloadCompleteReceiver(downloadId, downloadManager, continuation)

            // From Android 13 on, registerReceiver needs an export flag. RECEIVER_EXPORTED lets
            // the system's completion broadcast reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    /* receiver = */ receiver,
                    /* filter = */ IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(
                    /* receiver = */ receiver,
                    /* filter = */ IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
            }

            // The receiver unregisters itself on a normal resume, and here on cancellation.
            continuation.invokeOnCancellation {
                context.unregisterReceiver(receiver)
            }
        }
    }
}
