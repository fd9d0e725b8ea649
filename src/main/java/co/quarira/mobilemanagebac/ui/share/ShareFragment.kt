/*
 * Shows the share page in a WebView and talks to it through a JavaScript bridge and
 * evaluateJavascript calls. It shares state with ShareActivity through the activity-scoped
 * ShareViewModel. onViewCreated wires the view model observers, creates and mounts the WebView and
 * sets the toolbar handlers, and formedUrl then loads the page. When a page finishes, the client
 * script is injected if the page lacks MobileShareClient. Once the page is ready,
 * enableShareButton asks it for a share form and sends file previews into it. Pressing share
 * extracts the forms into viewModel.params and hands off to retrieveUrl, whose outcome arrives on
 * finished.
 */
package co.quarira.mobilemanagebac.ui.share

import android.app.ProgressDialog
import android.graphics.Bitmap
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.components.SearchWebView
import co.quarira.mobilemanagebac.components.ShareMsgBridgeMessage
import co.quarira.mobilemanagebac.components.ShareMsgBridgeMessageName
import co.quarira.mobilemanagebac.data.entity.AuthorizePayload
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.Memory
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.extension.showOkCancelDialogColorized
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import co.quarira.mobilemanagebac.util.view.PreviewImageGenerator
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

const val JAVASCRIPT_INTERFACE_NAME = "ShareMsgBridge"

class ShareFragment : Fragment(), TLManager.TLMsgBridgeJSReceiver {

    private lateinit var webViewContainer: FrameLayout
    /**
     * Replaced on every initWebClient call; the webView getter throws NullPointerException if read
     * before the first one.
     */
    private var _webView: SearchWebView? = null
    /**
     * True while the current WebView is inside webViewContainer, so mount and unmount add or
     * remove it at most once.
     */
    private var mounted = false
    val webView: SearchWebView get() = _webView!!
    private var initialised = false
    /**
     * Set while the bridge script is queued for injection. It blocks a second injection and keeps
     * onPageFinished from calling pageLoadFinished until the injection has run.
     */
    private var bridgeInjectionInProgress = false
    private lateinit var viewModel: ShareViewModel
    private lateinit var dialog: ProgressDialog


    /**
     * Last URL received from formedUrl; onPageFinished compares loaded locations against it.
     */
    var _url = "about:blank"
    private var payload: AuthorizePayload? =
        null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Obtained from the activity's scope, so this is the same instance that ShareActivity
        // fills with sharedFiles and the URL.
        viewModel = activity?.let {
            ViewModelProviders.of(it).get(ShareViewModel::class.java)
        } ?: throw RuntimeException("Invalid activity")
        val localeManager = LocaleManager.getInstance(requireContext())
        dialog = ProgressDialog(requireContext())
        dialog.setMessage(localeManager.getString(R.string.uploading))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        webViewContainer = view.findViewById(R.id.shareFragmentWebViewContainer)
        // LiveData only delivers to started observers, so this runs after onViewCreated has
        // created the WebView, even though it is registered first.
        viewModel.formedUrl.observe(viewLifecycleOwner, Observer {
            Timber.d("URL got")
            _url = it
            webView.loadUrl(_url)
        })
        viewModel.finishedForms.observe(viewLifecycleOwner, Observer {
            val jsCode = "mobileShareClient.shareFormFinished($it)"
        })
        // Anything but true, including null, counts as failure. The progress dialog closes and the
        // share button, which was disabled on click, is enabled again so the user can retry.
        viewModel.finished.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                dialog.dismiss()
                Toast.makeText(requireContext(), localeManager.getString(R.string.done), Toast.LENGTH_SHORT)
                    .show()
                requireActivity().finish()
            } else {
                dialog.dismiss()
                val v = requireView().findViewById<Toolbar>(R.id.share_toolbar)
                val item = v.menu.findItem(R.id.shareBtn)
                item.isEnabled = true
                Toast.makeText(requireContext(), localeManager.getString(R.string.error), Toast.LENGTH_SHORT)
                    .show()
            }
        })
        // mountWebView calls initWebClient again, so the WebView that ends up in the container is
        // the one created there.
        initWebClient()
        mountWebView()
        showProgress()
        requireView().findViewById<Toolbar>(R.id.share_toolbar)
            .setNavigationOnClickListener {
                // A null isDocScanFlow is treated as false. In the doc scan flow the dialog's ok
                // choice returns to review, while the other choice deletes every shared file by
                // its URI path before finishing.
                if (viewModel.isDocScanFlow == true) {
                    context.showOkCancelDialogColorized(
                        null,
                        localeManager.getString(R.string.doc_not_uploaded),
                        localeManager.getString(R.string.back_to_review),
                        null,
                        localeManager.getString(R.string.discard_doc),
                        -0x10000
                    ) { isOk ->
                        if (!isOk) {
                            for (file in viewModel.sharedFiles) {
                                // Throws if a file URI has no path; the result of delete is not
                                // checked.
                                File(file.fileUri.path!!).delete()
                            }
                            requireActivity().finish()
                        }
                    }
                } else {
                    requireActivity().finish()
                }

            }
        requireView().findViewById<Toolbar>(R.id.share_toolbar).setOnMenuItemClickListener {
            // Disabled at once so repeated taps cannot start a second extraction; the finished
            // observer enables it again on failure.
            it.isEnabled = false
            dialog.show()
            webView.evaluateJavascript("mobileShareClient.extractShareForms()") {
                Timber.d(it)
                // The callback gets the script's result as JSON text. With Any as the value type,
                // Gson yields nested objects as LinkedTreeMap, arrays as ArrayList and all numbers
                // as Double.
                val type = object : TypeToken<ArrayList<HashMap<String, Any>>>() {}.type
                viewModel.params =
                    Gson().fromJson<MutableList<HashMap<String, Any>>>(it, type) as ArrayList<HashMap<String, Any>>
                Timber.d(viewModel.params.toString())
                viewModel.retrieveUrl(requireContext(), webView.url)
            }
            // Returning true marks the menu click as handled.
            true
        }
    }

    private fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.share_progress_bar).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        unmountWebView()
        super.onDestroyView()
    }

    /**
     * Sets the user agent and exposes the bridge to page scripts under ShareMsgBridge, with this
     * fragment passed as its TLMsgBridgeJSReceiver, before the view joins the hierarchy.
     */
    fun mountWebView() {
        initWebClient()
        webView.settings.userAgentString = "managebac-mobile-android managebac-mobileshare-android"

        // add bridge interface
        webView.addJavascriptInterface(
            TLManager.TLMsgBridgeJavascriptInterface(this),
            "ShareMsgBridge"
        )
        if (!mounted) {
            mounted = true
            //Insert the web view into the hierarchy.
            webViewContainer.addView(webView)
        }
    }

    private fun postSessionData() {
        val shareSchoolId =
            Memory.getString(requireContext().applicationContext, "shareSchoolID")?.toInt() ?: 0
        val shareAppVersion =
            Memory.getString(requireContext().applicationContext, "shareAppVersion") ?: ""
        val shareLocale = Memory.getString(requireContext().applicationContext, "shareLocale") ?: ""
        val shareAccount =
            Memory.getString(requireContext().applicationContext, "shareAccount") ?: ""
        val shareToken = Memory.getString(requireContext().applicationContext, "shareToken") ?: ""
        payload = AuthorizePayload(shareSchoolId, shareAppVersion, shareLocale, shareAccount, shareToken)
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        // convert java object to JSON format,
        // and returned as JSON formatted string
        val json = gson.toJson(payload)
        val javaScriptCode = """
                    var success = false;
                    var xhr = new XMLHttpRequest();
                    var payload = `($json)`;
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
        SearchWebView.runJavascriptRaw(requireContext(), webView, javaScriptCode)
    }

    /**
     * The bridge interface is removed on every call, but view removal and deinitWebClient run only
     * while mounted, so a repeated call skips them.
     */
    fun unmountWebView() {
        webView.removeJavascriptInterface("ShareMsgBridge")
        if (mounted) {
            mounted = false
            webViewContainer.removeView(webView)
            deinitWebClient()
        }
    }

    /**
     * evaluateJavascript hands back JSON, so an undefined or null result arrives as the text null.
     * A form name enables the share button and pushes previews; otherwise the button stays
     * disabled. Both pageInitialized and pageLoadFinished lead here, so injectImage can run more
     * than once for one page.
     */
    private fun enableShareButton() {

        Timber.d("Retrieving forms")
        webView.evaluateJavascript("mobileShareClient.getShareForm()") {
            Timber.d("Form name " + it)
            val v = requireView().findViewById<Toolbar>(R.id.share_toolbar)
            val item = v.menu.findItem(R.id.shareBtn)
            if (it != null && it != "null") {
                item.isEnabled = true
                injectImage()
            } else {
                item.isEnabled = false
            }
        }

    }

    /**
     * Builds four lists for the page. Icons, names and sizes are filled synchronously for each
     * file, while preview bitmaps come back through generator callbacks. The page receives all
     * four lists once the preview count equals the number of shared files; with three files, that
     * is after the third success. Any error clears the previews and sends only icons, names and
     * sizes.
     */
    private fun injectImage() {
        val previewImages = ArrayList<String>()
        val previewIcons = ArrayList<String>()
        val names = ArrayList<String>()
        val sizes = ArrayList<String>()

        val generator = PreviewImageGenerator()
        showProgress()
        for (file in viewModel.sharedFiles) {
            Timber.d("Current uri ${file.fileUri.toString()}")
            // Takes the text after the last dot, so report.pdf gives pdf. A name with no dot gives
            // the whole name, because lastIndexOf returns -1 and the substring starts at 0.
            val extension = file.fileName.substring(file.fileName.lastIndexOf(".") + 1)
            previewIcons.add("data:image/jpeg;base64,${(convertToBase64((generator.getPreviewIcon(requireContext(), extension))))}")
            names.add(file.fileName)
            sizes.add(file.fileSize)
            try {
                generator.getBitmapFormUri(
                    requireActivity(),
                    file.fileUri,
                    success = {
                        previewImages.add("data:image/jpeg;base64,${(convertToBase64(it))}")
                        Timber.d("Images ${previewImages.size} ${names.size} ${sizes.size}")
                        if (previewImages.size == viewModel.sharedFiles.size) {
                            hideProgress()
                            injectImageViaJS(previewImages, previewIcons, names, sizes)
                        }
                    }, error = {
                        previewImages.clear()
                        hideProgress()
                        injectImageViaJS(previewImages, previewIcons, names, sizes)

                    })
            } catch (e: Exception) {
                // An exception for one file is logged and the loop goes on with the next file.
                Timber.e(e)
            }
        }
        Timber.d(previewIcons.toString())
    }

    private fun injectImageViaJS(
        previewImages: ArrayList<String>,
        previewIcons: ArrayList<String>,
        names: ArrayList<String>,
        sizes: ArrayList<String>
    ) {
        // The four arrays are passed as separate arguments to
        // mobileShareClient.assignPreviewImages, and the result is only logged.
        val params =
            arrayOf<Any>(previewImages.toTypedArray(), previewIcons.toTypedArray(), names.toTypedArray(), sizes.toTypedArray())
        SearchWebView.runJavascriptWithParams(
            webView, "mobileShareClient.assignPreviewImages", params
        ) { success, result, exception ->
            Timber.d(result)
        }
    }

    /**
     * Encodes as PNG, for which the quality argument is ignored, then as Base64 with DEFAULT
     * flags, which inserts line breaks into long output.
     */
    private fun convertToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }


    /**
     * Called on the bridge's ClientInitialized message.
     */
    fun pageInitialized() {
        enableShareButton()
    }

    /**
     * Reached from the PageLoaded bridge message, and from onPageFinished when the client script
     * is already present.
     */
    fun pageLoadFinished() {
        Timber.d("Page loaded")
        enableShareButton()
    }

    /**
     * Each call builds a new WebView and resets the bridge flags. Anything attached to the
     * previous WebView, including the bridge interface, must be set up again by the caller.
     */
    private fun initWebClient(){
        initialised = false
        bridgeInjectionInProgress = false
        _webView = SearchWebView.createWebView(requireContext())

        // Downloads are not started; the URL is only printed.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            print(url)
        }

        webView.webViewClient = object: WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                TLLog.d(this, "search page started: " + url)
                showProgress()
            }
            override fun onPageFinished(view: WebView, location: String) {
                Timber.d(location)
                hideProgress()
                // about:blank here means no share URL was supplied, so the user is told and the
                // activity closes once the dialog is acknowledged.
                if(location == "about:blank"){
                    val lm = LocaleManager.getInstance(requireContext())
                    requireContext().showOkDialog(null, lm.getString(R.string.share_no_url), lm.getString(R.string.ok)) {
                        requireActivity().finish()
                    }
                }
                if(location != "blank:page" && location != _url){
                    TLLog.d(this, "Location has changed: " + location)
                }

                // Stores the page's cookies under the cookie key, which ShareModel's cookie jar
                // reads back for its API requests.
                val cookieSyncMngr = CookieSyncManager.createInstance(webView.context)
                val cookieManager: CookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                val cookies = cookieManager.getCookie(location)
                Memory.putString(requireContext(), "cookie", cookies)
                cookieSyncMngr.sync()
                TLLog.d(this, "search Page pageFinished: $location")

                // The result arrives as the text true or false. If the client is missing and no
                // injection is pending, the bridge script is injected on a later pass of the UI
                // loop via post. In that branch pageLoadFinished is not called from here.
                webView.evaluateJavascript("(typeof(MobileShareClient) === \"undefined\") || (MobileShareClient === null)") {
                    if(it.toBoolean() && !bridgeInjectionInProgress) {
                        initialised = false
                        bridgeInjectionInProgress = true
                        webView.post {
                            val context=requireContext()
                            SearchWebView.injectMsgBridgeJS(context, webView, "js/ShareWebView.js")
                            TLLog.d(this,"Bridge injected")

                            initialised = true
                            bridgeInjectionInProgress = false
                        }
                    } else {
                        if(!bridgeInjectionInProgress)
                            pageLoadFinished()
                    }
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                TLLog.d(this,"onReceivedError: Code: ${error.errorCode} onRequest: ${request.url} - ${error.description}")
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // HTTP errors of subresources are ignored; only main-frame errors are logged.
                if(request.isForMainFrame) {
                    TLLog.d(this,"onReceivedHttpError: ${errorResponse.statusCode}")
                }
            }
        }

        webView.webChromeClient = TLChromeClientWithFileChooser(requireActivity())
    }

    private fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.share_progress_bar).visibility = View.GONE
    }

    /**
     * Stops loading, blanks the page and detaches both clients, so WebView callbacks no longer
     * reach this fragment after its view is gone.
     */
    private fun deinitWebClient() {
        webView.stopLoading()
        webView.loadUrl("about:blank")
        webView.webViewClient = null
        webView.webChromeClient = null
    }

        /**
         * Names that fail to parse become NotHandled and fall into the else branch. Notification
         * and ErrorRaised read a nested data map and only log, with placeholder text when the
         * expected field is missing.
         */
        override fun postMessage(bridge: String, name: String, data: JSONObject) {
        val message = ShareMsgBridgeMessage.parse(name, data)?:ShareMsgBridgeMessage(ShareMsgBridgeMessageName.NotHandled, hashMapOf())

        when(message.bridgeMessageName) {
            ShareMsgBridgeMessageName.ClientInitialized -> {
                pageInitialized()
            }
            ShareMsgBridgeMessageName.PageLoaded -> {
                Timber.d("Page loaded message")
                pageLoadFinished()
            }
            ShareMsgBridgeMessageName.Notification -> {
                val data=message.data["data"] as? HashMap<String,Any>?
                val notice=data?.get("message") as String? ?:"<no data>"
                TLLog.e("Notification: $notice")
                return
            }
            ShareMsgBridgeMessageName.ErrorRaised -> {
                val data=message.data["data"] as? HashMap<String,Any>?
                val notice=data?.get("error") as? String ?:getString(R.string.unknown_error)
                TLLog.e("JavaScript error: $notice")
                return
            }
            else -> {
                return
            }
        }
    }

    override fun showDialog(title: String?, message: String, okButton: String, completed: Promise?) {

    }
}
