/*
 * Displays a PDF, given as a Uri intent extra, in a PdfFragment, along with a thumbnail bar, a
 * search panel that opens with a circular reveal, and share and close buttons. onCreate reads the
 * Uri, then either runs setupPdfFragment or asks for read-storage permission. setupPdfFragment can
 * also run from onRequestPermissionsResult or onResume, and it wires the buttons, the search list,
 * the highlighter and the document listeners. When the fragment reports the loaded document,
 * onDocumentLoaded stores it, builds TextSearch from it and config, and fills in the thumbnail bar
 * and the title. The search state fields are public, and this activity is handed to the search
 * text watcher, adapter and scroll listener.
 */
package co.quarira.mobilemanagebac.external.activities.pdf

import app.analytics.AmplitudeLogger
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.AdapterView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import co.quarira.mobilemanagebac.R
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.LinkAnnotation
import com.pspdfkit.annotations.actions.ActionType
import com.pspdfkit.annotations.actions.UriAction
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.search.SearchOptions
import com.pspdfkit.document.search.SearchResult
import com.pspdfkit.document.search.TextSearch
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.listeners.OnDocumentLongPressListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PdfThumbnailBar
import com.pspdfkit.ui.search.SearchResultHighlighter
import com.pspdfkit.ui.thumbnail.PdfThumbnailBarController
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import app.ui.binding.PdfPreviewBinding
import app.util.extension.MessageUtils
import app.util.extension.hideKeyboard
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import javax.inject.Inject
import kotlin.math.pow
import kotlin.math.sqrt
import app.config.LocaleHelper
import app.pdf.search.GetPdfFieldLambda
import app.pdf.search.PdfHiltActivity
import app.pdf.search.PdfScrollListener
import app.pdf.search.PdfSearchTextWatcher
import app.pdf.search.SearchResultAdapter

/**
 * Acts as the fragment's document listener and long-press listener, and as the click listener for
 * the search result list.
 */
internal class PdfPreviewActivity : PdfHiltActivity(), DocumentListener, OnDocumentLongPressListener,
    AdapterView.OnItemClickListener {

    /** Document's URI. */
    lateinit var documentUri: Uri

    /**
     * Stays null until onDocumentLoaded sets it.
     */
    var document: PdfDocument? = null

    /**
     * Assigned only in setupPdfFragment; onResume checks whether it is initialized so that setup
     * does not run twice.
     */
    lateinit var fragment: PdfFragment

    /**
     * Built in setupPdfFragment and read in onDocumentLoaded, so setup has to come before any
     * document load.
     */
    lateinit var config: PdfConfiguration

    /**
     * Null until a document is loaded, because it is built from the loaded document and config.
     */
    var textSearch: TextSearch? = null

    lateinit var binding: PdfPreviewBinding

    lateinit var highlighter: SearchResultHighlighter

    var adapter: SearchResultAdapter? = null

    /**
     * Starts empty; onItemClick uses the list view position as an index into it, so its order has
     * to match the rows shown.
     */
    var searchResults = emptyList<SearchResult>()

    var searchOptions: SearchOptions? = null

    @Inject
    lateinit var analyticTrackingManager: AmplitudeLogger

    override fun onCreate(savedInstanceState: Bundle?) {

        // On a fresh start the splash screen is installed; when the activity is recreated from
        // saved state, the app theme is set directly instead.
        if (savedInstanceState == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                installSplashScreen()
            } else {
                installSplashScreen()
            }
        } else {
            setTheme(R.style.AppTheme)
        }

        // The splash screen or theme is applied before super.onCreate so the views are created
        // with it.
        super.onCreate(savedInstanceState)

        // Load the user interface and hook up event listeners.
        binding = PdfPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pdfviewerCloseButton.setOnClickListener {
            finish()
        }

        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent))

        // checkNotNull throws IllegalStateException with this message if the intent has no Uri
        // extra, which stops creation.
        documentUri = checkNotNull(intent.getParcelableExtra<Uri>("MBPDFActivity.EXTRA_URI")) { "Activity Intent was missing Uri extra!" }

        // Above Android 10 (API 29) the check is bypassed. For example, on API 30 setup runs even
        // when READ_EXTERNAL_STORAGE is not granted.
        val minSdkPermissionNeeded = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
        val isStoragePermissionGranted = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (isStoragePermissionGranted || minSdkPermissionNeeded) {
            setupPdfFragment()
        } else {
            // The answer arrives in onRequestPermissionsResult with REQUEST_CODE_READ_STORAGE.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_CODE_READ_STORAGE)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.attachLocale(base))
    }

    /**
     * Sets up the PdfFragment once the READ_EXTERNAL_STORAGE permission is granted.
     */
    override fun onResume() {
        super.onResume()
        // After a grant the fragment is set up here as well as in onCreate or
        // onRequestPermissionsResult; it is skipped once the fragment has been set up, so
        // listeners are added only once.
        if (!::fragment.isInitialized && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            setupPdfFragment()
        }
    }

    override fun onDocumentLoaded(loadedDocument: PdfDocument) {
        document = loadedDocument
        // Uses config, which setupPdfFragment sets before the fragment is attached as a listener.
        textSearch = TextSearch(loadedDocument, config)
        binding.vPdfThumbnailBar.setDocument(loadedDocument, config)
        // documentTitle may run a content resolver query on each read.
        binding.pdfviewerTitle.text = documentTitle
        // Share was disabled during setup, so it becomes usable only once a document exists.
        binding.pdfviewerShareButton.isEnabled = true
    }

    override fun onStart() {
        super.onStart()
        analyticTrackingManager.logEnterScreenEnum(21)
    }

    /**
     * Handle manually the back press when the search is opened.
     */
    override fun onBackPressed() {
        // While the search field is on screen, back closes the search panel instead of leaving the
        // activity.
        if (binding.search.pdfSearchCurrentSearchEditText.isShown) {
            toggleSearchView()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Hide the search view with an animation.
     */
    private fun toggleSearchView() {
        with(binding) {
            // Does nothing when the container is already hidden, so this call only ever closes the
            // panel.
            if (pdfSearchViewContainer.isVisible) {
                // Closing requires the inverted reveal
                val closeAnimator: Animator = createRevealAnimator(false)
                closeAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Removes itself so the listener does not stay attached after the
                        // animation ends.
                        animation.removeListener(this)
                        // Hide the views
                        binding.pdfSearchViewContainer.isInvisible = true
                    }
                })
                // The thumbnail bar comes back right away, while the panel shrinks.
                vPdfThumbnailBar.isVisible = true
                closeAnimator.start()
                pdfSearchViewContainer.hideKeyboard()
            }
        }
    }

    /**
     * Create the right reveal animation.
     */
    fun createRevealAnimator(reveal: Boolean): Animator {
        // The radius is the diagonal of the display. For example, 1080 by 1920 gives sqrt(1080² +
        // 1920²), about 2203 pixels, enough to cover the screen from the top centre.
        val totalHeight: Int
        val totalWidth: Int

        // Get the size of the device.
        val dimension = Point()
        windowManager.defaultDisplay.getSize(dimension)
        totalHeight = dimension.x
        totalWidth = dimension.y

        val maxDiameter = sqrt(totalHeight.toDouble().pow(2.0) + totalWidth.toDouble().pow(2.0))
        val startRadius = if (reveal) 0f else maxDiameter.toFloat()
        val endRadius = if (reveal) maxDiameter.toFloat() else 0f
        // The reveal is centred horizontally at the top edge of the search edit text's
        // coordinates, at x = half of dimension.x and y = 0.
        return ViewAnimationUtils.createCircularReveal(
            binding.search.pdfSearchCurrentSearchEditText,
            dimension.x / 2,
            0,
            startRadius,
            endRadius
        )
    }

    /**
     * Initialize the PdfFragment.
     * This will reuse an existing fragment, or will create a new one if necessary.
     * Once we have the fragment, we add a listener to it that will populate the thumbnail bar.
     */
    private fun setupPdfFragment() {
        // Takes the library's default enabled annotation tools and adds INSTANT_COMMENT_MARKER.
        val annotationTools = PdfConfiguration.Builder().build().enabledAnnotationTools + AnnotationTool.INSTANT_COMMENT_MARKER

        config = PdfConfiguration.Builder()
            .scrollDirection(PageScrollDirection.VERTICAL)
            .scrollMode(PageScrollMode.CONTINUOUS)
            .enabledAnnotationTools(annotationTools)
            .build()

        // After recreation the fragment manager has already restored the fragment, so it is reused
        // here; a new one is made only when none exists, which avoids stacking two fragments.
        var pdfFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as PdfFragment?
        if (pdfFragment == null) {
            pdfFragment = PdfFragment.newInstance(documentUri, config)
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, pdfFragment).commit()
        }

        // pdfFragment cannot be null at this point; requireNotNull only narrows its type.
        fragment = requireNotNull(pdfFragment)

        // Bind the pdf view to the thumbnail bar and hook up the toolbar and search views.
        with(binding) {
            // Tapping a thumbnail moves the fragment to that page with animation.
            vPdfThumbnailBar.onPageChangedListener = object : PdfThumbnailBar.OnPageChangedListener {
                override fun onPageChanged(pdfThumbnailBar: PdfThumbnailBarController, pageIndex: Int) {
                    fragment.setPageIndex(pageIndex, true)
                }
            }

            // The container is made visible before the reveal grows from radius 0 to the full
            // diagonal.
            pdfviewerSearchButton.setOnClickListener {
                pdfSearchViewContainer.isVisible = true
                createRevealAnimator(true).start()
            }

            // Shares the original Uri as application/pdf with a read grant, using documentTitle as
            // the chooser title.
            pdfviewerShareButton.setOnClickListener {
                val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType("application/pdf")
                    .putExtra(Intent.EXTRA_STREAM, documentUri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(shareIntent, documentTitle))
            }
            // Stays disabled until onDocumentLoaded enables it.
            pdfviewerShareButton.isEnabled = false

            pdfviewerCloseButton.setOnClickListener {
                finish()
            }

            with(binding.search) {
                pdfSearchCancelButton.setOnClickListener {
                    toggleSearchView()
                }
                // The watcher gets both the binding and this activity, so it can reach the search
                // fields above.
                pdfSearchCurrentSearchEditText.addTextChangedListener(
                    PdfSearchTextWatcher(
                        binding,
                        this@PdfPreviewActivity
                    )
                )
            }
        }

        adapter = SearchResultAdapter(this@PdfPreviewActivity, GetPdfFieldLambda(this))
        with(binding.search) {
            pdfSearchResultsListView.adapter = adapter
            pdfSearchResultsListView.onItemClickListener = this@PdfPreviewActivity
            // The list's adapter, click listener and scroll listener are all tied to this
            // activity.
            pdfSearchResultsListView.setOnScrollListener(PdfScrollListener(this@PdfPreviewActivity))
        }

        // Prepare search options.
        searchOptions = SearchOptions.Builder().snippetLength(40).build()

        // Add highlighter to the fragment.
        highlighter = SearchResultHighlighter(this)
        // Registered as a drawable provider so the fragment draws the search highlights over its
        // pages.
        fragment.addDrawableProvider(highlighter)

        fragment.apply {
            // Two document listeners are added: this activity, for document state and title, and
            // the thumbnail bar, which tracks pages.
            addDocumentListener(this@PdfPreviewActivity)
            addDocumentListener(binding.vPdfThumbnailBar.getDocumentListener())
            setOnDocumentLongPressListener(this@PdfPreviewActivity)
        }
    }

    /**
     * A tap fades the thumbnail bar out and marks it invisible, or fades it back in from alpha 0.
     * Returning false leaves the tap for the fragment to handle as usual.
     */
    override fun onPageClick(document: PdfDocument, pageIndex: Int, event: MotionEvent?, pointF: PointF?, annotation: Annotation?): Boolean {
        with(binding.vPdfThumbnailBar) {
            if (isShown) {
                animate().alpha(0f).withEndAction { binding.vPdfThumbnailBar.isInvisible = true }
            } else {
                alpha = 0f
                visibility = View.VISIBLE
                animate().alpha(1f)
            }
        }
        return false
    }

    /**
     * Every long press gives haptic feedback. Only a link annotation with a URI action is
     * consumed, and its URI is shown as a message; anything else returns false.
     */
    override fun onDocumentLongPress(document: PdfDocument, pageIndex: Int, event: MotionEvent?, pointF: PointF?, annotation: Annotation?): Boolean {
        fragment.view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        if (annotation is LinkAnnotation) {
            val action = annotation.action
            if (action?.type == ActionType.URI) {
                // A URI action with a null uri still returns true, so the press is consumed
                // without any message.
                val actionUri = (action as UriAction).uri ?: return true
                MessageUtils.showMessage(this, actionUri, anchor = binding.root)
                return true
            }
        }
        return false
    }

    /**
     * Get the document title.
     * @return The document title.
     */
    val documentTitle: String
        get() {
            // This fallback is kept when the query finds no row, no display name column, or a null
            // name, and when a non-content Uri has no path segment.
            var title = "PDF file"

            // Content Uris take the provider's display name; all other Uris use the last path
            // segment.
            if (documentUri.scheme == "content") {
                contentResolver.query(documentUri, null, null, null, null).use { cursor ->
                    if (cursor != null && cursor.moveToFirst()) {
                        val displayNameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (displayNameIndex != -1) {
                            val displayName: String? = cursor.getString(displayNameIndex)
                            if (displayName != null) {
                                title = displayName
                            }
                        }
                    }
                }
            } else {
                val path: String? = documentUri.lastPathSegment
                if (path != null) {
                    title = path
                }
            }
            // Removes ".pdf" wherever it appears, ignoring case. For example, "Notes.PDF" becomes
            // "Notes" and "a.pdf.b.pdf" becomes "a.b".
            title = title.replace(".pdf", "", true)
            return title
        }

    /**
     * Callback for the search results list when an item is tapped.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        this.currentFocus?.hideKeyboard()
        // The full result list is given to the highlighter before one result is marked as
        // selected, so every match is drawn.
        highlighter.setSearchResults(searchResults)

        // Set the currently choosen search result on the highlighter. It will get a different color.
        highlighter.setSelectedSearchResult(searchResults[position])

        // Scroll to the page where the selected search result is.
        searchResults[position]?.pageIndex?.let { fragment.setPageIndex(it, false) }
        // Closes the search panel after jumping to the page, which brings the thumbnail bar back.
        toggleSearchView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_READ_STORAGE -> {
                // An empty grantResults, as when the request is cancelled, is handled the same as
                // a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupPdfFragment()
                } else {
                    val permission = Manifest.permission.READ_EXTERNAL_STORAGE
                    // When a rationale should be shown, the explanation's dismissal asks for the
                    // permission again. Otherwise a second message is shown, and its dismissal
                    // calls openAppSettings with this activity.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        MessageUtils.showMessage(
                            this,
                            getString(R.string.read_storage_permission_description),
                            anchor = binding.root,
                            onDismiss = {
                                ActivityCompat.requestPermissions(this, arrayOf(permission), REQUEST_CODE_READ_STORAGE)
                            },
                        )
                    } else {
                        MessageUtils.showMessage(
                            this,
                            getString(R.string.read_storage_permission_description_rationale),
                            anchor = binding.root,
                            onDismiss = {
                                co.quarira.rentenix.SettingsLauncher.openAppSettings(this)
                            },
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Links requestPermissions to the matching branch in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_READ_STORAGE = 310
    }
}
