/*
 * Routes URLs opened from the app. Mailto links become a mail chooser. Downloadable assets are
 * fetched through the system DownloadManager and then shown in an image viewer, a PDF preview or
 * any app that views their type. Links to other hosts or external routes open in a browser.
 * canHandleUrl checks the same kinds of target that openUrl dispatches on. A download runs in
 * stages: a permission check, a progress view, a file-name lookup on an IO coroutine, and then a
 * request carrying WebView cookies whose completion is caught by a DownloadCompleteReceiver
 * registered before enqueueing.
 */
package app.galrinix

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.baseactivity.BaseActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import co.quarira.mobilemanagebac.rentenix.definitions.RentenixRoute
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import androidx.core.content.ContextCompat
import dialogs.showMessageDialog
import app.imageviewer.ImageViewerController
import java.net.URL
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

object GalriNixUtils {

    /**
     * Path prefixes marking server-side assets; isDownloadableAsset consults them only for URLs
     * whose extension looks like a web page.
     */
    val ASSET_PATHS = arrayOf("/attachments/", "/uploads/", "/sendbird/assets/")
    /**
     * Extensions that send a finished download to the image viewer even when the reported MIME
     * type lacks "image".
     */
    val IMAGE_EXTENSIONS = arrayOf("png", "jpg", "jpeg", "webp", "bmp", "gif", "heif")
    /**
     * Extensions treated as pages; the empty entry covers paths with no extension, e.g.
     * /uploads/report.
     */
    val PAGE_EXTENSIONS = arrayOf("", "html", "htm", "xhtml", "php", "asp", "aspx", "cgi")

    /**
     * Calls onDownloaded with the stored file's content URI and MIME type once the completion
     * broadcast for this download arrives. externalFilesDir true saves under the app's own
     * external Downloads directory, false under the shared public Downloads directory.
     */
    fun enqueueAssetDownload(
        activity: BaseActivity,
        uri: Uri,
        notificationVisibility: Int,
        externalFilesDir: Boolean,
        onDownloaded: (Uri, String) -> Unit
    ) {
        // Normalise the case of the http(s) scheme prefix
        val assetUri =
            uri.toString().replace("https:", "https:", ignoreCase = true)
                .replace("http:", "http:", ignoreCase = true)
                .let { urlStr -> Uri.parse(urlStr) }


        // Below Android 10, writing to external storage needs WRITE_EXTERNAL_STORAGE. Without it
        // the download is dropped before any progress view is shown, so there is nothing to
        // release.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            Logger.d("downloadRemoteAsset -> Manifest.permission.WRITE_EXTERNAL_STORAGE is not granted")
            return
        }
        // Released either by DownloadCompleteReceiver when the download finishes or by the
        // NullPointerException handler around enqueue.
        activity.requestProgressView()


        // The name lookup does network I/O, so it runs on an IO coroutine; its callback, and so
        // everything below, runs on the main thread.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            assetUri.requestSuggestedFileName(activity) { suggestedName ->
                val suggestedFileName = suggestedName
                var fileExtension = MimeTypeMap.getFileExtensionFromUrl(suggestedFileName).lowercase()
                // A run of letters, digits, '-', '_' or space may be followed by one character
                // (the dot is unescaped) and a second run. So "report_v2.pdf" is kept, while
                // "a.b.pdf" or a name with other symbols is replaced by a timestamped name with
                // the suggested name's extension.
                val filenamePattern = Pattern.compile("^[a-zA-Z0-9-_ ]+(.[a-zA-Z0-9-_ ]+)?$")
                val fileName = if (filenamePattern.matcher(suggestedFileName).matches()) {
                    suggestedFileName
                } else {
                    "mb_download_${System.currentTimeMillis()}.$fileExtension"
                }
                // Shared with the receiver so the id assigned by enqueue below is read at
                // broadcast time; it stays 0 until then.
                val downloadIdRef = Ref.LongRef()
                ContextCompat.getSystemService(activity, DownloadManager::class.java)?.let { downloadManager ->
                    val request: DownloadManager.Request? = try {
                        // Request rejects URIs that are not http or https with
                        // IllegalArgumentException; the URL is recorded with the crash report and
                        // request becomes null.
                        DownloadManager.Request(assetUri)
                    } catch (e: IllegalArgumentException) {
                        FirebaseCrashlytics.getInstance().setCustomKey("URL", assetUri.toString())
                        FirebaseCrashlytics.getInstance().recordException(e)
                        null
                    }

                    // Cookies from the WebView store are forwarded so a download behind the
                    // signed-in web session is authorised like the page that linked it.
                    val rentenixCookieManager = CookieManager.getInstance()
                    val rentenixCookie = rentenixCookieManager.getCookie(assetUri.toString())

                    request?.apply {
                        addRequestHeader("cookie", rentenixCookie)
                        addRequestHeader("User-Agent", RentenixManager.AGENT_STRING(activity))
                        setTitle(fileName)
                        setNotificationVisibility(notificationVisibility)
                        if (externalFilesDir) {
                            setDestinationInExternalFilesDir(
                                activity.applicationContext, Environment.DIRECTORY_DOWNLOADS,
                                fileName
                            )
                        } else {
                            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                        }
                    }

                    val onDownloadComplete = DownloadCompleteReceiver(
                        downloadIdRef,
                        activity,
                        downloadManager,
                        onDownloaded
                    )
                    // The completion broadcast comes from the system download service in another
                    // process, so the receiver is exported; the flag argument exists from Android
                    // 13.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.applicationContext.registerReceiver(
                            onDownloadComplete,
                            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                            Context.RECEIVER_EXPORTED
                        )
                    } else {
                        activity.applicationContext.registerReceiver(
                            onDownloadComplete,
                            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        )
                    }
                    // The receiver is registered before enqueueing so a download that finishes
                    // quickly cannot broadcast before anyone listens.
                    try {
                        downloadIdRef.element = downloadManager.enqueue(request)
                    } catch (ne: NullPointerException) {
                        // No completion broadcast will come, so the progress view and receiver are
                        // cleaned up here.
                        activity.releaseProgressView()
                        activity.applicationContext?.unregisterReceiver(onDownloadComplete)
                        FirebaseCrashlytics.getInstance().setCustomKey("URL", assetUri.toString())
                        FirebaseCrashlytics.getInstance().recordException(ne)
                    }
                }
            }
        }
    }

    /**
     * Saves to the public Downloads directory with a notification that stays after completion.
     */
    fun downloadAsset(activity: BaseActivity, uri: Uri, onDownloaded: (Uri, String) -> Unit) {
        enqueueAssetDownload(
            activity,
            uri,
            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
            false,
            onDownloaded
        )
    }

    /**
     * True when openUrl would act on the URL: a mailto link, a downloadable asset or an external
     * host.
     */
    fun canHandleUrl(url: String, urlHost: String?): Boolean {
        val uri = Uri.parse(url)
        return uri.scheme?.lowercase(Locale.ROOT) == "mailto" ||
                isDownloadableAsset(uri) ||
                isExternalHost(url, urlHost)
    }

    fun isExternalHost(urlString: String, urlHost: String?): Boolean {
        val url = try {
            URL(urlString)
        } catch (e: Exception) {
            return false
        }

        val baseURL = URL("https://$urlHost/")
        return when {
            // Deep links using the `local.mobileapp` host are never treated as an external host.
            url.host == "local.mobileapp" -> false

            // A different host, or an external route on the app's own host, opens externally.
            url.host.compareTo(baseURL.host ?: url.host, true) != 0 || RentenixRoute.isExternalUrl(url) -> true

            else -> false
        }
    }

    /**
     * An empty or missing path is never an asset. Any extension outside PAGE_EXTENSIONS, or any
     * host in DIRECT_DOWNLOAD_DOMAINS, counts as downloadable; page-like URLs count only under
     * ASSET_PATHS. So /files/a.pdf and /uploads/report are assets, while /courses/index.html is
     * not.
     */
    fun isDownloadableAsset(uri: Uri): Boolean {
        if (uri.path?.isEmpty() != false) {
            return false
        }
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.ROOT)
        val uriPath = uri.path ?: ""
        return if (PAGE_EXTENSIONS.contains(fileExtension) && uri.host?.lowercase(Locale.ROOT) !in RentenixRoute.DIRECT_DOWNLOAD_DOMAINS) {
            ASSET_PATHS.any { uriPath.startsWith(it) }
        } else {
            true
        }
    }


    /**
     * Branches are tried in order, so a URL that is both an asset and on an external host is
     * downloaded rather than opened in a browser.
     */
    fun openUrl(activity: BaseActivity, url: String, urlHost: String?) {

        val uri = Uri.parse(url)

        when {

            uri.scheme?.lowercase(Locale.ROOT) == "mailto" -> {
                // Only fields present in the mailto link are copied; to and cc are each passed as
                // a one-element array holding the raw string.
                val aMailTo = MailTo.parse(url)
                val i = Intent(Intent.ACTION_SEND)
                // message/rfc822 narrows the chooser to mail apps.
                i.type = "message/rfc822"
                aMailTo.to?.let { i.putExtra(Intent.EXTRA_EMAIL, arrayOf(it)) }
                aMailTo.subject?.let { i.putExtra(Intent.EXTRA_SUBJECT, it) }
                aMailTo.body?.let { i.putExtra(Intent.EXTRA_TEXT, it) }
                aMailTo.cc?.let { i.putExtra(Intent.EXTRA_CC, arrayOf(it)) }
                try {
                    activity.startActivity(Intent.createChooser(i, activity.getString(R.string.send_mail)))
                } catch (anfe: ActivityNotFoundException) {
                    Logger.d("No email client found")
                }
            }

            isDownloadableAsset(uri) -> {

                // Storage permission is requested first; enqueueAssetDownload still re-checks it
                // below Android 10.
                activity.requestPermissionsWithCallback(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    downloadAsset(activity, uri) { assetUri, mediaType ->

                        val fileExtension =
                            MimeTypeMap.getFileExtensionFromUrl(url).lowercase(Locale.ROOT)
                        // The extension comes from the original URL, not the downloaded file, so
                        // either the reported MIME type or the link's extension can select the
                        // viewer.
                        if (mediaType.contains("image") ||
                            fileExtension in IMAGE_EXTENSIONS
                        ) {
                            ImageViewerController(
                                activity,
                                0,
                                arrayOf(
                                    hashMapOf("imageURL" to assetUri.toString(), "title" to "")
                                )
                            ).show()
                        } else if (mediaType.contains("pdf") || fileExtension == "pdf") {
                            val myIntent = Intent(
                                activity,
                                PdfPreviewActivity::class.java
                            )
                            // The read grant lets the preview open the content URI handed back by
                            // DownloadManager.
                            myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            myIntent.putExtra("MBPDFActivity.EXTRA_URI", assetUri)
                            activity.startActivity(myIntent)
                        } else {
                            Intent(Intent.ACTION_VIEW).run {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                // With an empty MIME type only the URI is set, leaving type
                                // resolution to the system.
                                if (mediaType.isEmpty()) {
                                    data = assetUri
                                } else {
                                    setDataAndType(assetUri, mediaType)
                                }
                                try {
                                    activity.startActivity(this)
                                } catch (anfe: ActivityNotFoundException) {
                                    // If no app views this type, the system downloads list is
                                    // shown so the file can still be found.
                                    try {
                                        activity.startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
                                    } catch (anfe: ActivityNotFoundException) {
                                        Logger.e(anfe)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // RentenixRoute.isExternalUrl is checked directly, so external routes open in a
            // browser even on the local.mobileapp host that isExternalHost rejects.
            RentenixRoute.isExternalUrl(URL(url)) || isExternalHost(url, urlHost) -> {
                // A bare https URI is resolved to find a browser package, so the link opens in a
                // browser rather than being captured by another app that claims the URL. The app's
                // own link filter matches the bare URI too (its host is empty, which even
                // android:host="*" matches), so the app itself is passed over.
                val emptyBrowserIntent = Intent(Intent.ACTION_VIEW, "https://".toUri())
                val packageName = activity.packageManager.queryIntentActivities(emptyBrowserIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    .firstOrNull { it.activityInfo.packageName != activity.packageName }?.activityInfo?.packageName

                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // When no other browser is found, the intent is left open to any handler,
                    // which may include this app.
                    if(packageName != null) intent.setPackage(packageName)
                    intent.data = Uri.parse(url)
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.e(e)
                    activity.showMessageDialog("Error", "Could not open browser for: $url", "Ok", null)
                }
            }

            else -> Logger.log("URL: $url could not be opened as an asset URL")
        }
    }


}
