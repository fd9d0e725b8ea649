/*
 * Hosts a web view that loads a share page, injects a message bridge into it, and pushes preview
 * images of shared files into the page through JavaScript. onViewCreated builds the upload dialog,
 * starts observers on the view model's state and message flows, then creates and attaches the web
 * view and registers the "ShareMsgBridge" JavaScript interface. Messages from the page arrive at
 * postMessage, which moves the view model's state by comparing the current URL with
 * authenticateUrl and initializedUrl. The state observer shows the progress bar while the state is
 * IDLE and loads initializedUrl then. onDestroyView detaches and blanks the web view, with
 * webViewAttached keeping add and remove paired.
 */
package co.quarira.mobilemanagebac.external.activities.share

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.bridge2.RentenixDelegate as TLMsgBridgeListener
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.FragmentShareBinding
import co.quarira.mobilemanagebac.rentenix.data.RentenixManagerProvider.TLMsgBridgeJavascriptInterface
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView
import co.quarira.rentenix.RentenixChromeClient
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import files.FileTypeManager
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import co.quarira.mobilemanagebac.util.JsonUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject
import share.BitmapTarget
import co.quarira.mobilemanagebac.components.ShareMsgBridgeMessageName
import share.ShareBackPressCallback
import share.ShareDownloadListener
import share.ShareFragmentBase
import share.ShareState
import share.ShareWebView
import share.ShareWebViewClient
import app.util.extension.dpToPx
import app.util.extension.viewLifecycle
import app.util.extension.viewLifecycleScope
import app.util.extension.MessageUtils
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.HashMap

class ShareFragment : ShareFragmentBase(0), TLMsgBridgeListener {

    /**
     * Gates the container: addView runs only while this is false and removeView only while it is
     * true, so the web view is added and removed at most once per view lifetime.
     */
    private var webViewAttached = false
    internal val binding by viewBinding(FragmentShareBinding::bind)
    internal val viewModel: ShareViewModel by activityViewModels()
    /**
     * Seeded with the creation time; because a StateFlow replays its value, observe logs it each
     * time the view lifecycle reaches STARTED.
     */
    internal val startTimeFlow = MutableStateFlow(System.currentTimeMillis())
    /**
     * Reset to false whenever a new web view is built and again after the bridge script is
     * injected.
     */
    var webViewReady = false
    private lateinit var webViewContainer: FrameLayout
    /**
     * Null until initWebView runs, so every use goes through a safe call or a null check.
     */
    internal var webView: ShareWebView? = null
    private var progressDialog: ProgressDialog? = null
    lateinit var pendingCallback: FileTypeManager

    /**
     * Builds a fresh web view on a MutableContextWrapper around the current context, with the
     * shared script settings, full-size layout, download handling, a client built with this
     * fragment and a chrome client built with the activity; it does not attach the view to the
     * container.
     */
    private fun initWebView() {
        webViewReady = false
        webView = ShareWebView(MutableContextWrapper(requireContext())).apply {
            ScriptWebView.applySettings(this)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        webView?.setDownloadListener(ShareDownloadListener())
        webView?.webViewClient = ShareWebViewClient(this)
        webView?.settings?.setSupportMultipleWindows(false)
        webView?.webChromeClient = RentenixChromeClient(requireActivity(), null)
    }

    // Falls back to a placeholder preview when the images don't fit in memory.
    internal fun assignPreviewImagesSafely(
        files: ArrayList<String>,
        contentTypes: ArrayList<String>,
        fileNames: ArrayList<String>,
        previewSizes: ArrayList<String>
    ) {
        try {
            assignPreviewImages(files, contentTypes, fileNames, previewSizes)
        } catch (e: OutOfMemoryError) {
            // Records the error, then retries once with a single placeholder image drawn from a
            // drawable resource while the other three lists pass unchanged, so their lengths can
            // differ from the one-entry files list; with no context nothing is retried, and an
            // OutOfMemoryError from the retry is not caught here.
            FirebaseCrashlytics.getInstance().recordException(e)
            context?.let { ctx ->
                val placeholderBitmap = drawableToBitmap(ctx, R.drawable.ic_redactor_image, false)
                val base64Placeholder = "data:image/jpeg;base64,${placeholderBitmap?.let { encodeBitmapToBase64(it) }}"
                assignPreviewImages(
                    arrayListOf(base64Placeholder),
                    contentTypes,
                    fileNames,
                    previewSizes
                )
            }
        }
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect; Base64.DEFAULT inserts a line break
     * every 76 characters of output.
     */
    internal fun encodeBitmapToBase64(bitmap: Bitmap) =
        ByteArrayOutputStream().also {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray().let { Base64.encodeToString(it, Base64.DEFAULT) }

    /**
     * Glide decodes the uri into a bitmap no larger than 480x800 px and hands it to BitmapTarget,
     * which calls onBitmapLoaded or onLoadFailed; the options are set as defaults on the
     * activity's request manager.
     */
    private fun loadBitmap(
        activity: FragmentActivity,
        uri: Uri,
        onLoadFailed: () -> Unit,
        onBitmapLoaded: (Bitmap) -> Unit
    ) {
        val options = RequestOptions().override(IMAGE_FROM_FILE_WIDTH, IMAGE_FROM_FILE_HEIGHT)
        Glide.with(activity)
            .applyDefaultRequestOptions(options)
            .asBitmap()
            .load(uri)
            .into(BitmapTarget(onLoadFailed, onBitmapLoaded))
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap; wrap and mutate keep
     * drawing state from leaking into other users of the same drawable. With scaled true it
     * returns a 24dp square copy, e.g. 72x72 px at 3x density. It returns null only when the
     * resource is not found, and a drawable with no intrinsic size (-1) makes createBitmap throw.
     */
    private fun drawableToBitmap(context: Context, resId: Int, scaled: Boolean): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        val wrapped = DrawableCompat.wrap(drawable).mutate()
        val bitmap = Bitmap.createBitmap(wrapped.intrinsicWidth, wrapped.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        wrapped.setBounds(0, 0, canvas.width, canvas.height)
        wrapped.draw(canvas)
        return if (scaled) {
            Bitmap.createScaledBitmap(bitmap, dpToPx(24), dpToPx(24), true)
        } else {
            bitmap
        }
    }

    /**
     * Does nothing without a web view; otherwise each of the four lists becomes one JSON array
     * argument to the page's mobileShareClient.assignPreviewImages.
     */
    private fun assignPreviewImages(
        files: ArrayList<String>,
        contentTypes: ArrayList<String>,
        fileNames: ArrayList<String>,
        previewSizes: ArrayList<String>
    ) {
        webView?.let { wv ->
            val params = arrayOf(
                files.toTypedArray(),
                contentTypes.toTypedArray(),
                fileNames.toTypedArray(),
                previewSizes.toTypedArray()
            )

            // The result string is only logged; a failed evaluation shows an error message to the
            // user.
            val callback = { success: Boolean, result: String?, error: Exception? ->
                Logger.debug(result ?: "")
                if (!success)
                    MessageUtils.showMessage(this, R.string.error_assigning_image)
            }

            // Gson escapes quotes inside the strings. Example: ["a"], ["image/png"], ["x.png"],
            // ["10"] folds to ["a"],["image/png"],["x.png"],["10"], with the trailing comma after
            // the last argument, which JavaScript accepts in a call.
            val escapedParams = Gson().let {
                params.fold("") { a, e -> "$a${it.toJson(e)}," }
            }

            val script = "mobileShareClient.assignPreviewImages($escapedParams)"
            ScriptWebView.evaluateScript(wv, script, callback)
        }
    }

    /**
     * Only an exact string match changes the state; null and other URLs leave it as is. While both
     * URLs are still "about:blank", a blank page matches the first branch and gives AUTHENTICATE.
     */
    fun updateStateForUrl(url: String?) {
        url?.let {
            viewModel.apply {
                when (it) {
                    authenticateUrl -> setState(ShareState.AUTHENTICATE)
                    initializedUrl -> setState(ShareState.INITIALIZED)
                }
            }
        }
    }

    /**
     * Injects the share bridge script into a page that lacks the share client, then updates the
     * state for [location]. Nothing happens without a web view.
     */
    fun processShareUrl(location: String) {
        val wv = webView ?: return
        ScriptWebView.WebViewHelper.injectScript(requireContext(), wv, "js/ShareWebView.js")
        Logger.debug("Bridge injected")
        webViewReady = false
        updateStateForUrl(location)
    }

    /**
     * The two view model collectors use the fragment's lifecycleScope, pause below STARTED and
     * live until the fragment, not its view, is destroyed; startTimeFlow is tied to the view
     * lifecycle. Collection starts only at STARTED, after initBinding has created the web view.
     */
    private fun observe() {
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                binding.shareProgressBar.isVisible = it == ShareState.IDLE
                // The share page loads at the start; a blank one (no share URL) tells the user and closes.
                if (it == ShareState.IDLE) webView?.loadUrl(viewModel.initializedUrl)
            }
        }

        lifecycleScope.launchWhenStarted {
            // Non-empty messages are parsed as a JSON object and only logged; Gson turns JSON
            // numbers into Double, and malformed JSON throws inside the collector.
            viewModel.message.collect {
                if (it.isNotEmpty()) {
                    val data: HashMap<String, Any> =
                        Gson().fromJson(it, object : TypeToken<HashMap<String, Any>>() {}.type)
                    Logger.debug(data.toString())
                }
            }
        }

        startTimeFlow
            .flowWithLifecycle(viewLifecycle)
            .onEach { Logger.debug("Share started at $it") }
            .launchIn(viewLifecycleScope)
    }

    /**
     * Creates and attaches the web view, registers the bridge, converts the shared files into
     * plain maps and wires the toolbar.
     */
    private fun initBinding() {
        binding.apply {
            webViewContainer = shareFragmentWebViewContainer
            initWebView()
            initWebView()
            // The second constant begins with a space, so the two user agent tokens stay
            // separated.
            webView?.settings?.userAgentString = DEFAULT_USER_AGENT + SHARE_USER_AGENT
            // onDestroyView removes the interface under this same name, so the two strings must
            // match.
            webView?.addJavascriptInterface(
                TLMsgBridgeJavascriptInterface(this@ShareFragment),
                "ShareMsgBridge"
            )
            if (!webViewAttached) {
                webViewAttached = true
                webViewContainer.addView(webView)
            }

            viewModel.apply {
                // Round-trips sharedFiles through JSON to get one map per SharedFile, with numbers
                // coming back as Double; it runs on the view model's scope, so it is not tied to
                // the view.
                scope.launch {
                    sharedFileData = Gson().fromJson(
                        Gson().toJson(sharedFiles),
                        object : TypeToken<ArrayList<HashMap<String, Any?>>>() {}.type
                    )
                }
            }

            // Both the navigation icon and any menu item finish the activity; returning true marks
            // the menu click as handled.
            shareToolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }

            shareToolbar.setOnMenuItemClickListener {
                requireActivity().finish()
                true
            }
        }
    }

    /**
     * Removes the bridge, detaches the view, stops loading, blanks the page and swaps in a plain
     * WebViewClient and a null chrome client, dropping the clients that were built with the
     * fragment and activity. All of this happens before super.onDestroyView.
     */
    override fun onDestroyView() {
        webView?.removeJavascriptInterface("ShareMsgBridge")
        if (webViewAttached) {
            webViewAttached = false
            webViewContainer.removeView(webView)
            webView?.stopLoading()
            webView?.loadUrl("about:blank")
            webView?.webViewClient = WebViewClient()
            webView?.webChromeClient = null
        }
        super.onDestroyView()
        progressDialog = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Non-cancellable by back press or outside touch; a new one is built for each view and
        // released in onDestroyView.
        progressDialog = ProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.uploading))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        observe()
        initBinding()

        // Bound to viewLifecycleOwner, so the callback is removed automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, ShareBackPressCallback(this))
    }

    /**
     * The message name is trimmed and matched case-sensitively against the enum constant names; an
     * unknown name gives null and falls to the empty else. The two state messages hand off to
     * viewLifecycleScope before reading webView.url.
     */
    override fun postMessage(bridge: String, name: String, message: JSONObject) {
        val messageDetails = JsonUtils.jsonToMap(message)

        when (ShareMsgBridgeMessageName.values().find { it.name == name.trim() }) {
            ShareMsgBridgeMessageName.ClientInitialized -> {
                viewLifecycleScope.launch { updateStateForUrl(webView?.url) }
            }

            ShareMsgBridgeMessageName.PageLoaded -> {
                Logger.debug("Page loaded message")
                viewLifecycleScope.launch { updateStateForUrl(webView?.url) }
            }

            ShareMsgBridgeMessageName.Notification -> {
                // Reads data.message only when data is a HashMap; otherwise, or when the key is
                // missing, "<no data>" is logged, and a non-string message throws on the cast.
                val notificationMessage = (messageDetails["data"] as? HashMap<*, *>)?.get("message") as String? ?: "<no data>"
                Logger.info("Notification: $notificationMessage")
            }

            ShareMsgBridgeMessageName.ErrorRaised -> {
                // Uses a safe cast, so a missing or non-string error falls back to the localized
                // unknown-error text.
                val errorMessage = (messageDetails["data"] as? HashMap<*, *>)?.get("error") as? String ?: getString(R.string.unknown_error)
                Logger.info("JavaScript error: $errorMessage")
            }

            else -> {}
        }
    }

    /**
     * The passed title, button text and callback are not used: it always shows "Error" with "Ok"
     * and no callback, and does nothing when the fragment is detached.
     */
    override fun showOkDialog(title: String?, message: String, buttonTitle: String, callback: (() -> Unit)?) {
        context?.let {
            it.showOkDialog("Error", message, "Ok", null)
        }
    }

    companion object{
        private const val DEFAULT_USER_AGENT = "managebac-mobile-android"
        private const val SHARE_USER_AGENT = " managebac-mobileshare-android"
        /**
         * Pixel bounds passed to Glide's override in loadBitmap.
         */
        private const val IMAGE_FROM_FILE_WIDTH = 480
        private const val IMAGE_FROM_FILE_HEIGHT = 800
    }
}
