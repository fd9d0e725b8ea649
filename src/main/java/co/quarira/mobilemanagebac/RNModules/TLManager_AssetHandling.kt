/*
 * Routes a URL the app is navigating to: web pages go to the web views, attachment-like links are
 * downloaded and shown in an image gallery, a PDF viewer or another app, mailto links open a mail
 * chooser, and external links open in the default browser. preHandleLocation tries asset handling
 * first and falls back to external-link handling. A download waits on a permission request, then a
 * background HEAD request suggests a file name, and back on the main thread a DownloadManager job
 * is queued. A broadcast receiver matches that job by ID and passes a FileProvider URI to the
 * viewer chooser. Further helpers open Instant documents by a JWT document ID claim and clear web
 * storage, cookies and cache.
 */
package co.quarira.mobilemanagebac.RNModules

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.MailTo
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import co.quarira.mobilemanagebac.ui.activities.MBInstantPDFActivity
import co.quarira.mobilemanagebac.ui.activities.MBPDFActivity
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.ui.components.enhancements.ImageGallery
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.TLRoute

import com.auth0.android.jwt.JWT
import com.pspdfkit.instant.client.InstantClient

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The empty entry makes URLs with no file extension count as web pages.
 */
val TLWEBVIEW_EXTENSIONS = arrayOf("", "html", "htm", "xhtml")
val IMAGE_EXTENSIONS = arrayOf("png", "jpg", "jepg", "webp", "bmp", "gif", "heif")
/**
 * A path starting with one of these prefixes is downloaded even if its extension looks like a web
 * page.
 */
val SERVICE_ASSET_PATHES = arrayOf("/attachments/", "/uploads/")

/**
 * Short-circuits: handleExternalURL runs only when preHandleAssetLocation returns false, which
 * happens only for http(s) URLs it leaves to the web views.
 */
fun TLManager.preHandleLocation(activity: TLActivity, urlString: String) : Boolean {
    return  this.preHandleAssetLocation(urlString) || this.handleExternalURL(activity, urlString)
}

fun TLManager.preHandleAssetLocation(urlString: String): Boolean {
    val url = Uri.parse(urlString)
    val ext = MimeTypeMap.getFileExtensionFromUrl(urlString).lowercase()

    // Schemes other than http, https and mailto are logged and reported as handled, so they are
    // dropped rather than passed on.
    val isHandled: Boolean = when (url.scheme?.lowercase()) {
        in arrayOf("http", "https") -> {
            val extSupport = ext in TLWEBVIEW_EXTENSIONS && TLRoute.DIRECT_DOWNLOAD_DOMAINS.indexOf(url.host?.lowercase()) < 0

            // indexOf(true) < 0 means no service prefix matched the path.
            if (extSupport && SERVICE_ASSET_PATHES.map {
                    url.path?.startsWith(it) == true
                }.indexOf(true) < 0) {
                // let internal/external web-views handle this
                !TLRoute.forwardURL(URL(urlString)) && this.handleOptionalLogoutFor(
                    URL(urlString),
                    null
                )
            } else {
                // Picks the viewer from the server media type or the extension, testing image
                // before PDF. A failed download opens nothing.
                val finishFunc: (success: Boolean, localURL: Uri?, mediaType: String?) -> Unit =
                    { success: Boolean, localURL: Uri?, mediaType: String? ->
                        if (success) {
                            // we should have a local file now
                            if (((mediaType?.contains("image") == true) || (ext in IMAGE_EXTENSIONS))) {
                                this.openImageAsset(localURL!!)
                            } else if ((mediaType?.contains("pdf")
                                    ?: false) || (ext == "pdf")
                            ) {
                                this.openPDFAsset(localURL!!)
                            } else {
                                this.openAssetWithActionViewer(
                                    localURL!!,
                                    mediaType
                                )
                            }
                        }
                    }
                val execFunc = {
                    this.downloadAsset(url, finished = finishFunc)
                }
                // The download goes through the activity's permission request. This branch reports
                // the URL as handled at once, before the download finishes.
                this.mainActivity!!.execWithRequestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 20001, execFunc)
                true
            }
        }
        "mailto" -> {
            this.mailTo(urlString)
            true
        }
        else -> {
            TLLog.d("Can't process: $url")
            true
        }
    }
    return isHandled
}

fun TLManager.handleExternalURL(activity: TLActivity, urlString: String): Boolean {
    val url: URL? = try {
        URL(urlString)
    } catch (e: Exception) {
        null
    }
    // A string that is not a valid URL becomes null and is left to the other launchers.
    return if (url != null && TLRoute.isExternalWebURL(url, this.baseURL)) {
        // look up the default browser to open the link with
        val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
        val resolves = activity.packageManager.queryIntentActivities(
            i, PackageManager.MATCH_DEFAULT_ONLY
        )
        val packageName = if (resolves.isNotEmpty()) {
            resolves[0].activityInfo.packageName
        } else {
            null
        }

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            if (packageName != null) {
                intent.setPackage(packageName);
            }
            intent.data = Uri.parse(urlString)
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The URL still counts as handled when no browser can open it.
            activity.showDialog("Error", "Could not open browser for: $urlString", "Ok", null)
        }
        true
    } else {
        // let the implemented launchers handle this
        false
    }
}

/**
 * Builds a send intent from the mailto parts that are present, with the recipient wrapped in an
 * array. If no app can take the chooser, nothing happens.
 */
fun TLManager.mailTo(urlString: String) {

    val mailTo = MailTo.parse(urlString)
    val intent = Intent(Intent.ACTION_SEND)

    mailTo.to?.run {
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
    }
    mailTo.subject?.run {
        intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
    }
    mailTo.body?.run {
        intent.putExtra(Intent.EXTRA_TEXT, mailTo.body)
    }
    mailTo.cc?.run {
        intent.putExtra(Intent.EXTRA_CC, mailTo.cc)
    }
    intent.type = "message/rfc822";

    try {
        this.mainActivity!!.startActivity(Intent.createChooser(intent, "Send mail..."))
    } catch (e: ActivityNotFoundException) {
        // Ignore could not send mail
    }

}

/**
 * Starts from URLUtil's guess, then asks the server with a HEAD request carrying the web view
 * cookies and user agent, without following redirects. For `attachment; filename="Report 1.pdf"`,
 * splitting and stripping quotes gives `Report 1.pdf`. A missing header or one without filename=
 * throws and keeps the guess. The name is delivered on the main thread.
 */
fun TLManager.requestSuggestedFileName(uri: Uri, finished: (fileName: String) -> Unit) {
    GlobalScope.launch {
        val urlString = uri.toString()
        var urlConnection: HttpURLConnection? = null

        var fileName = URLUtil.guessFileName(urlString, null, null)

        try {
            val cookie = CookieManager.getInstance().getCookie(uri.toString())
            val url = URL(uri.toString())
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.setRequestProperty("Cookie", cookie)
            urlConnection.setRequestProperty("User-Agent", this@requestSuggestedFileName.agentString)
            urlConnection.requestMethod = "HEAD"
            urlConnection.instanceFollowRedirects = false

            // Reading the input stream sends the request. It is closed at once because a HEAD
            // response has no body.
            val inputStream = urlConnection.inputStream
            inputStream.close()

            val disposition =
                urlConnection.getHeaderField("Content-Disposition")
            fileName = disposition.split("filename=")[1].replace("filename=", "")
                .replace("\"", "").trim()
        } catch (e: Exception) {
            // keep the guessed file name
        } finally {
            urlConnection?.disconnect()
        }

        this@requestSuggestedFileName.postOnMainThread {
            finished(fileName)
        }
    }
}

/**
 * Reports failure at once if storage permission is missing. Otherwise it resolves a file name,
 * queues the download and calls finished from the completion broadcast. finished is not called if
 * the activity is gone or the download query returns no row.
 */
fun TLManager.downloadAsset(uri: Uri, finished: (success: Boolean, localURL: Uri?, mediaType: String?) -> Unit) {


    val mainActivity = this.mainActivity!!
    if (mainActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        finished(false, null, null)
    } else {

        this.requestSuggestedFileName(uri, fun(fileNameWithExtension: String) {
            val ext = MimeTypeMap.getFileExtensionFromUrl(fileNameWithExtension)

            val allowedRegex = "^[a-zA-Z0-9-_ ]+(.[a-zA-Z0-9-_ ]+)?$"

            // Names made only of letters, digits, hyphens, underscores and spaces, with one
            // optional extension, are kept. For example, `résumé.pdf` becomes
            // mb_download_<millis>.pdf, keeping the extension.
            val fileName = if (fileNameWithExtension.matches(Regex(allowedRegex))) {
                fileNameWithExtension
            } else {
                "mb_download_${System.currentTimeMillis()}.$ext"
            }

            // The receiver captures this variable and compares it with the broadcast ID. It is
            // assigned after registration, when enqueue returns.
            var enqueueID: Long = 0

            val downloadManager: DownloadManager = ContextCompat.getSystemService(this@downloadAsset.mainActivity!!.applicationContext, DownloadManager::class.java)!!
            val request: DownloadManager.Request = DownloadManager.Request(uri).apply {
                this.addRequestHeader("cookie", CookieManager.getInstance().getCookie(uri.toString()))
                this.addRequestHeader("User-Agent", this@downloadAsset.agentString)
                this.allowScanningByMediaScanner()
                this.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // Saves into the app-specific Downloads folder on external storage.
                this.setDestinationInExternalFilesDir(this@downloadAsset.mainActivity, Environment.DIRECTORY_DOWNLOADS, fileName)
            }



            // Stays visible until the matching completion broadcast releases it.
            this@downloadAsset.mainActivity!!.requestProgressView()

            // Ignores broadcasts for other downloads. On a match it releases the progress view,
            // unregisters itself so it runs once, and reads the final status.
            val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val action = intent?.action
                    val downloadID = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)

                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                        if (downloadID != null && downloadID == enqueueID) {
                            val mainActivity = this@downloadAsset.mainActivity
                            if (mainActivity != null) {
                                mainActivity.releaseProgressView()

                                mainActivity.applicationContext?.unregisterReceiver(this)

                                val query = DownloadManager.Query()
                                query.setFilterById(enqueueID);
                                val cursor: Cursor = downloadManager.query(query);

                                if (cursor.moveToFirst()) {
                                    val columnStatusIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                                    val mediaIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE)
                                    val status: Int = cursor.getInt(columnStatusIndex)
                                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                        val localUri= cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                                        val filePath = Uri.parse(localUri).path ?: localUri.replace("file://", "")
                                        // Viewers in other apps get a content URI under the
                                        // <package>.fileprovider authority instead of a file path.
                                        val outUri = FileProvider.getUriForFile(context!!.applicationContext, "${mainActivity.application.packageName}.fileprovider", File(filePath))
                                        finished(true, outUri, cursor.getString(mediaIndex))
                                    } else {
                                        finished(false, null, null)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The receiver is registered before enqueueing so that a fast completion broadcast is
            // not missed.
            this@downloadAsset.mainActivity!!.applicationContext.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            enqueueID = downloadManager.enqueue(request)
        })



    }
}

fun TLManager.openImageAsset(uri: Uri, title: String? = null) {
    // Shows a one-image gallery starting at index 0, with an empty title when none is given.
    ImageGallery(
        this.mainActivity!!,
        0,
        arrayOf(
            hashMapOf(
                "imageURL" to uri.toString(),
                "title" to (title ?: ""),
            )
        )
    ).show()
}

fun TLManager.openPDFAsset(uri: Uri) {
    val pdfIntent = Intent(this.mainActivity, MBPDFActivity::class.java)
    // The read grant lets the viewer open the FileProvider content URI.
    pdfIntent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    pdfIntent.putExtra("MBPDFActivity.EXTRA_URI", uri)
    this.mainActivity!!.startActivity(pdfIntent)
}

fun TLManager.openAssetWithActionViewer(uri: Uri, mediaType: String?) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        this.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    // A null or empty media type sets only the data, so the target app infers the type.
    if ((mediaType ?: "") != "") {
        intent.setDataAndType(uri, mediaType)
    } else {
        intent.data = uri
    }

    try {
        this.mainActivity!!.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // With no app for the file, the system downloads list opens instead.
        this.mainActivity!!.startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
    }
}

fun TLManager.openInstantDocumentWithToken(token: String, annotationCallback: String?, csrfToken: String?) {
    // Does nothing without an Instant server. A token for the document that is already active does
    // not reopen it.
    this.instantServer?.let {instantServer ->

        val jwt = JWT(token)
        if (this.activeInstantDocumentId != jwt.getClaim(MBInstantPDFActivity.DOCUMENT_ID).asString()) {
            MBInstantPDFActivity.showInstantDocument(this.mainActivity!!, instantServer, token, annotationCallback, csrfToken)
            // Once the new document is shown, local Instant storage is purged for every other
            // document.
            removeLocalStorageForAllExcept(this.mainActivity!!, token)
        }
    }
}

/**
 * With a token, every locally stored document except the token's document ID is removed. With a
 * null token, all local Instant storage is cleared.
 */
fun TLManager.removeLocalStorageForAllExcept(context: Context, token: String?) {
    this.instantServer?.let {
        val client = InstantClient.create(context, it)
        token?.let {
            val jwt = JWT(token)
            client.localDocumentDescriptors.forEach {
                if (it.documentId != jwt.getClaim(MBInstantPDFActivity.DOCUMENT_ID).asString()) {
                    client.removeLocalStorageForDocument(it.documentId)
                }
            }
        } ?: run {
            client.removeLocalStorage()
        }
    }
}

fun TLManager.removeCachedEntries(context: Context?) {
    // Clears web storage and cookies, and flush writes the cookie removal to persistent storage.
    WebStorage.getInstance().deleteAllData();
    CookieManager.getInstance().removeAllCookies(null);
    CookieManager.getInstance().flush();

    context?.let {
        // A temporary WebView exposes the shared cache, form data, history and SSL-preference
        // clearing. clearCache(true) also deletes disk files, and this step is skipped without a
        // context.
        val webView = WebView(it)

        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
    }
}
