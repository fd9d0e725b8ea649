/*
 * Shows the share form in a WebView, lets the user pick a form for the files handed to the
 * activity, and starts their upload through the activity-scoped ShareViewModel. onViewCreated sets
 * up the view-model observers, the WebView and the toolbar handlers, and each URL posted to
 * formedUrl loads the page. After every page load the page is checked for MobileShareClient and
 * the bridge script is injected if it is missing. The page's ClientInitialized or PageLoaded
 * messages then arrive in postMessage and lead to enableShareButton, which checks for a form and
 * injects file previews. Pressing share pulls the form data out of the page, and the view model's
 * finished value either closes the activity or re-enables the button.
 */
package co.quarira.mobilemanagebac.ui.activities.share

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.data.entity.AuthorizePayload
import co.quarira.mobilemanagebac.ui.components.BaseWebView
import co.quarira.mobilemanagebac.ui.components.ShareMsgBridgeMessage
import co.quarira.mobilemanagebac.ui.components.ShareMsgBridgeMessageName
import co.quarira.mobilemanagebac.ui.components.ShareWebView
import co.quarira.mobilemanagebac.ui.components.view.PreviewImageGenerator
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.Memory
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.extension.showOkCancelDialogColorized
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import co.quarira.rentenix.TLChromeClientWithFileChooser
import com.facebook.react.bridge.Promise
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.File
import org.json.JSONObject
import timber.log.Timber

/**
 * Bridge name for the JavaScript interface; mountWebView and unmountWebView use the same text as a
 * literal.
 */
internal const val SHARE_JAVASCRIPT_INTERFACE_NAME = "ShareMsgBridge"

/**
 * As a TLMsgBridgeJSReceiver, the fragment is passed to the JavaScript interface, and bridge
 * messages from the page come back through postMessage and showDialog.
 */
class ShareFragment : Fragment(), TLManager.TLMsgBridgeJSReceiver {
    /**
     * True while the current WebView is a child of webViewContainer; mountWebView and
     * unmountWebView use it so the view is added and removed only once.
     */
    private var mounted = false
    /**
     * Set to true only after the bridge script has run on the current WebView, and reset whenever
     * a new WebView is made or injection starts again.
     */
    private var initialised = false
    /**
     * Guards against overlapping injections while the posted injection runnable has not yet run.
     */
    private var bridgeInjectionInProgress = false

    /**
     * Non-cancellable dialog shown from the share button until the finished observer dismisses it.
     */
    private lateinit var dialog : ProgressDialog

    private lateinit var webViewContainer: FrameLayout
    lateinit var viewModel: ShareViewModel

    /**
     * Filled only by postSessionData from the stored share values.
     */
    private var payload: AuthorizePayload? = null

    /**
     * Replaced by a new instance each time initWebClient runs.
     */
    private var _webView: ShareWebView? = null

    /**
     * Throws a NullPointerException if read before the first initWebClient call.
     */
    val webView: ShareWebView
        get() = _webView!!

    /**
     * Last URL received from the view model; onPageFinished compares the loaded location with it.
     */
    private var _url = "about:blank"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the activity, so it is shared with the activity and outlives
        // this view.
        viewModel = activity?.let { ViewModelProviders.of(it).get(ShareViewModel::class.java) } ?: throw RuntimeException("Invalid activity")
        // Localized strings for the dialogs and toasts come from this manager, not from the
        // fragment's resources.
        val l = LocaleManager.getInstance(requireContext())
        dialog = ProgressDialog(requireContext())
        dialog.setMessage(l.getString(R.string.uploading))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        webViewContainer = view.findViewById(R.id.shareFragmentWebViewContainer)

        // Observers are bound to viewLifecycleOwner, so they stop when this view is destroyed even
        // though the view model lives on.
        viewModel.formedUrl.observe(viewLifecycleOwner) { url ->
            Timber.d("URL got")
            _url = url
            // Each new URL from the view model reloads the current WebView; it must already be
            // created by initWebClient below.
            webView.loadUrl(_url)
        }

        viewModel.finishedForms.observe(viewLifecycleOwner){ arr ->
            val escapedUrl = "mobileShareClient.shareFormFinished($arr)"
        }

        // A null value counts as failure, because only an exact true takes the success branch.
        viewModel.finished.observe(viewLifecycleOwner){ success ->
            if(success == true){
                dialog.dismiss()
                val msg = l.getString(R.string.done)
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                // On success the whole share activity closes, which also tears down this
                // fragment's view.
                requireActivity().finish()
            }
            else {
                dialog.dismiss()
                // The share button is looked up again on each failure; it was disabled when the
                // click started the upload.
                requireView().findViewById<Toolbar>(R.id.share_toolbar).menu.findItem(R.id.shareBtn).isEnabled = true
                val msg = l.getString(R.string.error)
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
        }

        // mountWebView calls initWebClient again, creating a second WebView; the one made here is
        // replaced before it is attached.
        initWebClient()
        mountWebView()
        // The progress bar stays visible until onPageFinished hides it.
        showProgress()
        requireView().findViewById<Toolbar>(R.id.share_toolbar).setNavigationOnClickListener{
            if(viewModel.isDocScanFlow == true)
                // The callback's false value is the discard choice; any other result keeps the
                // user on this screen.
                showOkCancelDialogColorized(context, null, l.getString(R.string.doc_not_uploaded), l.getString(R.string.back_to_review), null, l.getString(R.string.discard_doc), Color.RED){ back ->
                    if(back == false) {
                        // Discarding a scanned document deletes every shared file from disk before
                        // closing; fileUri and its path must be non-null or this throws.
                        viewModel.sharedFiles.forEach { file ->
                            File(file.fileUri!!.path!!).delete()
                        }
                        requireActivity().finish()
                    }
                }
            else requireActivity().finish()
        }

        // Share-button flow: disable the button, show the dialog, read the forms from the page,
        // then let the view model fetch the token and upload.
        requireView().findViewById<Toolbar>(R.id.share_toolbar).setOnMenuItemClickListener {
            // The button is disabled until the upload reports back; the failure branch of finished
            // re-enables it.
            it.isEnabled = false

            dialog.show()


            // The callback runs on the UI thread with the script result as JSON text.
            webView.evaluateJavascript("mobileShareClient.extractShareForms()"){jsonString ->
                Timber.d(jsonString)
                // The forms script must return a JSON array of objects; Gson maps that to a list
                // of string-keyed maps for the view model.
                val type = object : TypeToken<ArrayList<HashMap<String, Any>>>(){}.type
                viewModel.params = Gson().fromJson(jsonString, type)
                Timber.d(viewModel.params.toString())
                // retrieveUrl runs only when the WebView has a current URL; otherwise the dialog
                // stays up and the share button stays disabled.
                webView.url?.let { url ->
                    viewModel.retrieveUrl(requireContext(),url)
                }
            }
            // Returning true marks the menu click as handled.
            true
        }
    }

    override fun onDestroyView() {
        // The WebView is detached and reset before super tears down the rest of the view.
        unmountWebView()
        super.onDestroyView()
    }

    /**
     * Builds a new WebView, gives it the share user agent and the bridge interface, and attaches
     * it once.
     */
    fun mountWebView() {
        // A fresh WebView is created on every mount, so the JavaScript interface and user agent
        // must be set after this call.
        initWebClient()
        webView.settings.userAgentString =
            "managebac-mobile-android managebac-mobileshare-android"
        // Objects added this way become visible to page scripts from the next page load.
        webView.addJavascriptInterface(TLManager.TLMsgBridgeJavascriptInterface(this), "ShareMsgBridge")
        // The mounted flag keeps the WebView from being added to the container twice.
        if (!mounted) {
            mounted = true
            webViewContainer.addView(webView)
        }
    }

    /**
     * Builds an AuthorizePayload from the values stored under the share keys, serializes it to
     * JSON and runs a script in the current page that posts it to the session endpoint.
     */
    private fun postSessionData(){
        // A missing school ID becomes 0; a stored value that is not a number makes toInt() throw.
        val schoolID = Memory.getString(requireContext().applicationContext, "shareSchoolID")?.toInt() ?: 0
        val appVersion = Memory.getString(requireContext().applicationContext, "shareAppVersion") ?: ""
        val preferredLocale = Memory.getString(requireContext().applicationContext, "shareLocale") ?: ""
        val identifier = Memory.getString(requireContext().applicationContext, "shareAccount") ?: ""
        val token = Memory.getString(requireContext().applicationContext, "shareToken") ?: ""

        // The payload is kept in the field as well as being serialized here.
        payload = AuthorizePayload(schoolID, appVersion, preferredLocale, identifier, token)
        // Field names are written in snake_case, e.g. schoolID becomes school_i_d under this
        // policy.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

        val jsPayload = gson.toJson(payload)
        // The path is relative, so the request goes to the origin of the page that is loaded; the
        // false argument makes the request synchronous, so onload runs before the final success
        // expression is evaluated.
        val sessionJs = """
                    var success = false;
                    var xhr = new XMLHttpRequest();
                    var payload = `(${jsPayload})`;
                    xhr.open("POST", "/sessions.json", false);
                    xhr.setRequestHeader('accept', 'application/json');
                    xhr.setRequestHeader('content-type', 'application/json');
                    xhr.setRequestHeader('User-Agent', 'managebac-mobile-android managebac-mobileshare-android');
                    xhr.onload = function() {
                    if (xhr.status == 200) {
                        success = true;
                        var jsonResult = JSON.parse(xhr.responseText);
                    }
                    };
                    xhr.send(payload);
                    success;
                """
        BaseWebView.runJavascriptRaw(requireContext(), webView, sessionJs)
    }

    /**
     * Undoes mountWebView: the bridge is removed, and then the view is detached and its clients
     * reset only if it was mounted.
     */
    fun unmountWebView() {
        // The interface is removed even when not mounted, before the view is detached and reset.
        webView.removeJavascriptInterface("ShareMsgBridge")
        if (mounted) {
            mounted = false
            webViewContainer.removeView(webView)
            deinitWebClient()
        }
    }

    /**
     * Asks the page for its share form. The share button is enabled only when a form comes back,
     * and that also starts the preview injection.
     */
    private fun enableShareButton(){
        Timber.d("Retrieving forms")
        webView.evaluateJavascript("mobileShareClient.getShareForm()"){shareForm ->
            Timber.d("Form name $shareForm")
            // The toolbar menu item is looked up on each call, so this requires the fragment's
            // view to still exist.
            val btnShare = requireView().findViewById<Toolbar>(R.id.share_toolbar).menu.findItem(R.id.shareBtn)
            // evaluateJavascript hands back the JSON text of the result, so a missing form arrives
            // as the string "null" as well as possibly null.
            if(shareForm != null && shareForm != "null"){
                btnShare.isEnabled = true
                // Previews are injected only once a share form exists, and this runs again on
                // every page load or client-initialized message.
                injectImage()
            }
            else btnShare.isEnabled = false
        }
    }

    /**
     * Builds four lists for the shared files: icons, names and sizes are filled as the loop runs,
     * and previews fill in later through callbacks. All four are sent to the page together once
     * the previews are done.
     */
    private fun injectImage() {
        val icons = arrayListOf<String>()
        val previews = arrayListOf<String>()
        val fileNames = arrayListOf<String>()
        val fileSizes = arrayListOf<String>()
        // One generator serves every file, both for the extension icons and for the bitmap
        // previews.
        val previewGenerator = PreviewImageGenerator()
        // The bar is hidden again only from the preview success or failure callbacks.
        showProgress()
        viewModel.sharedFiles.forEach { file ->
            Timber.d("Current uri ${file.fileUri}")
            // With no dot in the name, lastIndexOf gives -1 and the whole name is used as the
            // extension; "a.b.pdf" gives "pdf".
            val ext = file.fileName.substring(file.fileName.lastIndexOf(".")+1, file.fileName.length)
            // The icon is chosen by extension; for "report.pdf" the generator gets "pdf".
            icons.add(requireContext().run {
                "data:image/jpeg;base64,${convertToBase64(previewGenerator.getPreviewIcon(this, ext))}"
            })
            fileNames.add(file.fileName)
            fileSizes.add(file.fileSize)
            // A failure thrown while starting a preview is only logged; that file then never adds
            // a preview, so the size check never matches and the progress bar stays shown.
            try {
                requireActivity().run {
                    // Loads a bitmap from the file's URI and reports it through the first lambda,
                    // or reports failure through the second.
                    previewGenerator.getBitmapFormUri(
                        this,
                        file.fileUri!!,
                        { bitmap ->
                            previews.add("data:image/jpeg;base64,${convertToBase64(bitmap)}")
                            Timber.d("Images ${previews.size} ${fileNames.size} ${fileSizes.size}")
                            // Previews arrive through callbacks, so the script is sent only once
                            // every shared file has produced one; the order of previews follows
                            // callback order, which may not match icons, fileNames and fileSizes.
                            if(previews.size == viewModel.sharedFiles.size ){
                                hideProgress()
                                injectImageViaJS(previews, icons, fileNames, fileSizes)
                            }
                        },
                        {
                            // On any failure the preview list is emptied and the script is still
                            // sent, so the page gets no previews but keeps icons, names and sizes.
                            previews.clear()
                            hideProgress()
                            injectImageViaJS(previews, icons, fileNames, fileSizes)
                        }
                    )
                }

            } catch (ex: Exception){
                Timber.e(ex)
            }
        }
        Timber.d(icons.toString())

    }

    private fun injectImageViaJS(
        previews: ArrayList<String>,
        icons: ArrayList<String>,
        fileNames: ArrayList<String>,
        fileSizes: ArrayList<String>
    ){
        // The four arrays are passed by position in this order: previews, icons, file names,
        // sizes.
        val params = arrayOf<Any>(previews.toTypedArray(), icons.toTypedArray(), fileNames.toTypedArray(), fileSizes.toTypedArray())
        BaseWebView.runJavascriptWithParams(webView, "mobileShareClient.assignPreviewImages", params){ tag, result, obj ->
            Timber.d(result)
        }
    }

    /**
     * Compresses the bitmap into memory and returns its bytes as Base64 text for a data URI.
     */
    private fun convertToBase64(bitmap: Bitmap): String{
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect; the data URI still labels the
        // result as JPEG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val b: ByteArray = baos.toByteArray()
        // Base64.DEFAULT inserts line breaks every 76 characters into the encoded text.
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Called for the bridge's ClientInitialized message.
     */
    fun pageInitialized() {
        enableShareButton()
    }

    /**
     * Called for the PageLoaded message, and from onPageFinished when the bridge is already
     * present.
     */
    fun pageLoadFinished() {
        Timber.d("Page loaded")
        enableShareButton()
    }

    /**
     * Creates a fresh WebView and installs the page client and the file-chooser chrome client on
     * it. The caller must attach it and add the bridge interface afterwards.
     */
    private fun initWebClient() {
        // Both flags are reset because the WebView created next has no bridge yet.
        initialised = false
        bridgeInjectionInProgress = false
        _webView = ShareWebView.createWebView(requireContext())
        // Download requests are only printed and never started.
        webView.setDownloadListener { url, _, _, _, _ ->
            print(url)
        }
        webView.webViewClient = object : WebViewClient() {

            // Every page start, including redirects, shows the progress bar again.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                TLLog.d(this, "Share page started: $url")
                showProgress()
            }

            // Runs for every finished load, including the about:blank load from deinitWebClient if
            // it arrives before the client is replaced.
            override fun onPageFinished(view: WebView, location: String) {
                Timber.d(location)
                hideProgress()
                // Reaching about:blank means no URL was formed; the user is told and the activity
                // closes.
                if(location == "about:blank"){
                    val l = LocaleManager.getInstance(requireContext())
                    showOkDialog(
                        requireContext(),
                        null,
                        l.getString(R.string.share_no_url),
                        l.getString(R.string.ok)
                    ){
                        requireActivity().finish()
                    }
                }
                // "blank:page" is skipped; other locations that differ from the requested URL are
                // only logged.
                if (location != "blank:page") {
                    if (location != _url) {
                        TLLog.d(this, "Location has changed: $location")
                    }
                }
                // The sync manager is created from the WebView's context and flushed after the
                // cookie is read.
                val cookieSyncManager = CookieSyncManager.createInstance(this@ShareFragment.webView.context)
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                // The cookie for this location is stored so it can be read later; it may be null
                // when none is set.
                var cook = cookieManager.getCookie(location)

                // The cookie text is stored under the "cookie" key in Memory.
                Memory.putString(requireContext(), "cookie", cook)
                cookieSyncManager.sync()
                TLLog.d(this, "Share Page pageFinished: $location")

                // The check returns the JSON text "true" or "false"; toBoolean() is true only for
                // "true", so any other result counts as the bridge being present.
                webView.evaluateJavascript("(typeof(MobileShareClient) === \"undefined\") || (MobileShareClient === null)"){injectJS ->
                    if (injectJS.toBoolean() && !bridgeInjectionInProgress) {
                        initialised = false
                        bridgeInjectionInProgress = true
                        // Injection is posted to the view's queue; bridgeInjectionInProgress stays
                        // true until the script runs, so a second onPageFinished arriving first
                        // neither injects twice nor calls pageLoadFinished early.
                        webView.post(Runnable {
                            BaseWebView.injectMsgBridgeJS(requireContext(), webView, "js/ShareWebView.js")
                            TLLog.d(this, "Bridge injected")
                            initialised = true
                            bridgeInjectionInProgress = false
                        })
                    } else {
                        // Bridge is already present
                        if (!bridgeInjectionInProgress) {
                            pageLoadFinished()
                        }
                    }
                }
            }

            // Load errors are only logged, and the page is left as it is.
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)

                TLLog.d(
                    this,
                    "onReceivedError: Code: ${error.getErrorCode()} onRequest: ${request.url} - ${error.description}"
                )
            }

            // HTTP errors are also only logged, with no change to the page or the UI.
            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)

                // Only main-frame HTTP errors are logged; subresource errors are ignored.
                if (request.isForMainFrame) {
                    val statusCode = errorResponse.statusCode
                    TLLog.d(this, "onReceivedHttpError: $statusCode")
                }
            }
        }
        // The chrome client is given the activity so the page can open a file chooser.
        webView.webChromeClient = TLChromeClientWithFileChooser(requireActivity())
    }

    private fun hideProgress(){
        // requireView throws IllegalStateException when the fragment has no view, so this must run
        // while the view exists.
        requireView().findViewById<ProgressBar>(R.id.share_progress_bar).visibility = View.GONE
    }

    private fun showProgress(){
        requireView().findViewById<ProgressBar>(R.id.share_progress_bar).visibility = View.VISIBLE
    }

    /**
     * Stops loading, blanks the page and swaps in inert clients, so no fragment callbacks run for
     * that WebView afterwards.
     */
    private fun deinitWebClient() {
        webView.stopLoading()
        // Loading about:blank stops any running page script before the clients are replaced.
        webView.loadUrl("about:blank")

        // A plain WebViewClient replaces the fragment's client, so later loads no longer trigger
        // injection, cookie saving or dialogs.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = null
    }

    /**
     * Entry point for messages from the page bridge; the name and data are parsed into a typed
     * message and dispatched by name.
     */
    override fun postMessage(bridge: String, name: String, data: JSONObject) {
        // Unrecognised messages become NotHandled and fall through to the empty branch.
        var msg = ShareMsgBridgeMessage.parse(name, data) ?: ShareMsgBridgeMessage(
            ShareMsgBridgeMessageName.NotHandled,
            hashMapOf()
        )

        when (msg.bridgeMessageName) {
            ShareMsgBridgeMessageName.ClientInitialized -> {
                pageInitialized()
            }
            ShareMsgBridgeMessageName.PageLoaded -> {
                Timber.d("Page loaded message")
                pageLoadFinished()
            }
            ShareMsgBridgeMessageName.Notification -> {
                // The payload sits under a nested "data" key; a non-map value yields null and the
                // log shows a placeholder.
                val dataMap: HashMap<String, Any>? = msg.data["data"] as? HashMap<String, Any>
                var message = dataMap?.get("message") as String?
                TLLog.e("Notification: ${message ?: "<no data>"}")
            }
            ShareMsgBridgeMessageName.ErrorRaised -> {
                // The error text is read the same way as notifications, from the nested "data"
                // map.
                val errorMap: HashMap<String, Any>? = msg.data["data"] as? HashMap<String, Any>
                var error = errorMap?.get("error") as? String

                if (error == null) {
                    // A missing error text is replaced with the localized unknown-error string
                    // before logging.
                    error = getString(R.string.unknown_error)
                }

                TLLog.e("JavaScript error: $error")
            }
            else -> {}
        }
    }

    override fun showDialog(
        title: String?,
        message: String,
        okButton: String,
        completed: Promise?
    ) {
        // TODO Implement if needed
    }
}
