/*
 * The editor ViewModel's factory needs an attachments repository and preference store, which
 * onCreate takes from a component ViewModel before anything else. It then sizes the screen to pick
 * an orientation, renders the Compose editor with one callback object per editor action, and
 * forwards view-model events to an observer while the screen is started. Result launchers feed
 * picked files, camera photos and scan results into the upload functions, and runScript sends
 * JavaScript to the WebView, for example to fetch the HTML on save.
 */
package co.quarira.rte.editor.ui

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.editor.BackgroundColorSelectedAdapter
import app.editor.DismissAttachReference
import app.editor.DoneReference
import app.editor.CloseReference
import app.editor.EditorCallbacks
import app.editor.EditorFocusAction
import app.editor.EditorJsCallbacks
import app.editor.EditorScreenContent
import app.editor.EmbedVideoDismissReference
import app.editor.EmbedVideoLinkReference
import app.editor.InsertIFrameDismissAdapter
import app.editor.InsertIFrameLinkAdapter
import app.editor.InsertLinkDismissReference
import app.editor.InsertLinkReference
import app.editor.InsertMenuAction
import app.editor.OpenPanelAction
import app.editor.PageLoadedReference
import app.editor.RteEventObserver
import app.editor.TextColorSelectedAdapter
import app.editor.UpdateLinkClickAdapter
import app.editor.UpdateLinkDismissReference
import app.editor.WebViewReadyHandler
import app.editor2.AttachmentsRepository
import app.editor2.SharedPreferencesStore
import classfiles.ComponentViewModel
import classfiles.ComponentViewModelFactory
import timber.log.Timber
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import zalnoto.viewmodel.ZalnoToViewModel
import zalnoto.viewmodel.ZalnoToViewModelFactory
import zalnoto.viewmodel.uploadFiles
import zalnoto.viewmodel.uploadImage
import scan.StartScanningContract
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Hosts the rich text editor in a WebView, wiring picker, camera and scan results into
 * ZalnoToViewModel.
 */
class ZalnoToActivity : ComponentActivity() {

    val componentViewModel: ComponentViewModel by viewModels(
        factoryProducer = {
            ComponentViewModelFactory(
                context = baseContext,
                inputData = ZalnoToContract.InputData.InputDataUnpacker.unpack(intent.extras ?: bundleOf())
            )
        }
    )

    /**
     * The factory runs lazily on first access, so attachmentsRepository and sharedPreferences must
     * already be set by then.
     */
    val editorViewModel: ZalnoToViewModel by viewModels(
        factoryProducer = {
            ZalnoToViewModelFactory(
                ZalnoToContract.InputData.InputDataUnpacker.unpack(intent.extras ?: bundleOf()),
                attachmentsRepository,
                sharedPreferences
            )
        }
    )

    lateinit var attachmentsRepository: AttachmentsRepository
    lateinit var sharedPreferences: SharedPreferencesStore

    var webView: WebView? = null

    /**
     * Does nothing while webView is null; otherwise the callback receives the script's value from
     * evaluateJavascript as a JSON-encoded string.
     */
    fun runScript(script: String, callback: (String) -> Unit) {
        Timber.d("RTE Command - $script")

        webView?.evaluateJavascript(script) { result ->
            callback(result)
        }
    }

    /**
     * Result launchers are registered as fields, during construction, because registration must
     * happen before the activity is started.
     */
    val pickMultipleFilesLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { pickedUris ->
            pickedUris?.let {
                editorViewModel.uploadFiles(
                    uris = it,
                    context = applicationContext
                )
            }
        }

    val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isOk ->
            if (isOk) editorViewModel.uploadImage(applicationContext)
        }
    /**
     * On grant, the photo is taken into the ViewModel's pendingUri; nothing is launched if that
     * URI is null.
     */
    val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) editorViewModel.pendingUri?.let { takePictureLauncher.launch(it) }
        }

    /**
     * A non-null scan result is uploaded as a one-item list through the same path as multiple
     * picked files.
     */
    val pickSingleFileLauncher =
        registerForActivityResult(
            contract = StartScanningContract(),
            callback = { uri ->
                if (uri != null) editorViewModel.uploadFiles(
                    uris = listOf(uri),
                    context = applicationContext
                )
            }
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede any use of editorViewModel, whose factory reads these two lateinit fields.
        componentViewModel.component.let {
            attachmentsRepository = it.attachmentsRepository()
            sharedPreferences = it.sharedPreferencesStore()
        }

        super.onCreate(savedInstanceState)

        val context = baseContext
        // Starts from the system metrics; on R and later they are replaced by the display's real
        // metrics, left untouched if context.display is null.
        val displayMetrics = Resources.getSystem().displayMetrics
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            context.display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }

        val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
        val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
        // E.g. 1080 by 2400 pixels at 400 dpi gives 2.7 by 6.0 inches and a diagonal of about 6.58
        // inches.
        val diagonal = sqrt(widthInches.toDouble().pow(2.0) + heightInches.toDouble().pow(2.0))

        // Screens with a diagonal of at most 7 inches are locked to portrait
        if ((diagonal * 10).roundToInt() / 10.0 <= 7) requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val jsCallbacks = EditorJsCallbacks(activity = this)

        val callbacks = EditorCallbacks(
            webViewReadyCallback = WebViewReadyHandler(activity = this),
            onPageLoaded = PageLoadedReference(viewModel = editorViewModel),
            onOpenPanelCallback = OpenPanelAction(activity = this),
            onDoneCallback = DoneReference(viewModel = editorViewModel),
            onClose = CloseReference(viewModel = editorViewModel),
            onInsertMenuActionCallback = InsertMenuAction(activity = this),
            onDismissAttachPanel = DismissAttachReference(viewModel = editorViewModel),
            onInsertLinkCallback = InsertLinkReference(viewModel = editorViewModel),
            onUpdateLinkDialog = UpdateLinkClickAdapter(receiver = editorViewModel),
            dismissInsertLinkDialog = InsertLinkDismissReference(viewModel = editorViewModel),
            dismissUpdateLinkDialog = UpdateLinkDismissReference(viewModel = editorViewModel),
            embedVideoCallback = EmbedVideoLinkReference(viewModel = editorViewModel),
            dismissEmbedVideoCallback = EmbedVideoDismissReference(viewModel = editorViewModel),
            insertIFrameLinkCallback = InsertIFrameLinkAdapter(receiver = editorViewModel),
            dismissInsertIFrameCallback = InsertIFrameDismissAdapter(receiver = editorViewModel),
            onEditorFocusActionCallback = EditorFocusAction(activity = this),
            textColorSelectedAdapter = TextColorSelectedAdapter(receiver = editorViewModel),
            backgroundColorSelectedAdapter = BackgroundColorSelectedAdapter(receiver = editorViewModel)
        )

        setContent {
            EditorScreenContent(
                activity = this,
                callbacks = callbacks,
                handlers = jsCallbacks
            )
        }

        // flowWithLifecycle collects only while the lifecycle is at least started, and each event
        // goes to RteEventObserver.onEvent.
        editorViewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach(RteEventObserver(this)::onEvent)
            .launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so no WebView reference survives past destruction; runScript then does nothing.
        webView = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The HTML arrives through the callback after this method returns, so it is handed to the
        // ViewModel rather than written into outState.
        editorViewModel.setContentReceiver(true)
        runScript("editor.html.get()") { editorViewModel.onContentReceived(it) }
    }
}
