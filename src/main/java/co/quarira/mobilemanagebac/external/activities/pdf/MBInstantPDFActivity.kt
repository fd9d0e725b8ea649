/*
 * Shows a PDF document that syncs through Instant, and reports annotation changes after each sync.
 * onCreate checks that every required view exists and builds the binding. It then copies the
 * token, callback and author details from the intent and from the token's annotationCreator claim
 * into the view model, and registers the annotation and document listeners. The listeners track
 * annotation mode, toggle the thumbnail bar on taps, stamp new annotations with the author and
 * creator id, and lock annotations the user may not edit. The sync callbacks share the syncing,
 * annotationsChanged, errorShown and reauthenticating flags: a change made in annotation mode
 * outside a sync sets annotationsChanged, and the next finished sync clears it and fires the
 * callback.
 */
package co.quarira.mobilemanagebac.external.activities.pdf

import app.analytics.AmplitudeLogger
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.core.view.updatePadding
import app.ui.binding.PdfInstantBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.instant.document.InstantDocumentState
import com.pspdfkit.instant.document.InstantPdfDocument
import com.pspdfkit.instant.exceptions.InstantErrorCode
import com.pspdfkit.instant.exceptions.InstantException
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.EmptyPdfActivityView
import com.pspdfkit.ui.LocalizedTextView
import com.pspdfkit.ui.PdfActivity
import com.pspdfkit.ui.PdfFocusRelativeLayout
import com.pspdfkit.ui.PdfOutlineView
import com.pspdfkit.ui.PdfReaderView
import com.pspdfkit.ui.PdfThumbnailBar
import com.pspdfkit.ui.PdfThumbnailGrid
import com.pspdfkit.ui.audio.AudioView
import com.pspdfkit.ui.forms.FormEditingBar
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout
import com.pspdfkit.ui.redaction.RedactionView
import com.pspdfkit.ui.scale.MeasurementScaleView
import com.pspdfkit.ui.search.PdfSearchViewLazy
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.tabs.PdfTabBar
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout
import app.pdf.search.AnnotationCallbackCoroutine
import app.pdf.search.InstantPdfHiltActivity
import app.pdf.search.LogErrorCallback
import app.pdf.search.ToolbarFadeListener
import java.util.EnumSet
import java.util.HashMap
import javax.inject.Inject
import app.config.LocaleHelper
import logging.Logger
import app.util.extension.MessageUtils
import org.json.JSONObject
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.auth0.android.jwt.JWT
import dialogs.showConfirmDialog
import dialogs.showMessageDialog

internal class MBInstantPDFActivity : InstantPdfHiltActivity() {

    /**
     * Holds only the close button, the left button container, the fragment container and the
     * thumbnail bar. It is assigned in onCreate once all required views are found, and every
     * listener and setThumbnailBarAlpha read it, so none of them may run before that.
     */
    lateinit var binding: PdfInstantBinding

    val viewModel: MBInstantPDFActivityViewModel by viewModels()
    @Inject internal lateinit var analyticTrackingManager: AmplitudeLogger

    /**
     * Set once an error has been shown; showError then does nothing more until
     * onAuthenticationFinished or onSyncFinished clears it.
     */
    internal var errorShown = false
    /**
     * Set while a single re-send of the JWT after an auth failure is pending; only
     * onAuthenticationFinished clears it.
     */
    internal var reauthenticating = false
    /**
     * Set by the annotation listeners; onSyncFinished reads it and clears it to decide whether to
     * fire the callback.
     */
    internal var annotationsChanged = false
    /**
     * True between entering and exiting annotation creation or editing mode; only changes made
     * while it is true set annotationsChanged.
     */
    internal var annotationModeActive = false
    /**
     * True between onSyncStarted and onSyncFinished or onSyncError. While it is true, annotation
     * events do not set annotationsChanged, and a back press with unsynced state asks first.
     */
    internal var syncing = false

    override fun attachBaseContext(base: Context) {
        // The context returned by LocaleHelper.attachLocale replaces the base one, so later
        // resource lookups go through it.
        val context = LocaleHelper.attachLocale(base)
        super.attachBaseContext(context)
    }

    override fun onAuthenticationFailed(instantDocument: InstantPdfDocument, error: InstantException) {
        super.onAuthenticationFailed(instantDocument, error)
        // The activity finishes right away. For INVALID_JWT or AUTHENTICATION_FAILED, showError
        // also opens a dialog whose button finishes, unless an error was already shown.
        showError(error)
        finish()
    }

    override fun onAuthenticationFinished(instantDocument: InstantPdfDocument, validJwt: String) {
        super.onAuthenticationFinished(instantDocument, validJwt)
        // Clearing both flags lets the next error be shown again, and lets a later auth failure
        // re-send the token once more.
        errorShown = false
        reauthenticating = false
    }

    override fun onBackPressed() {
        // Asks before leaving in two cases: the document is not loaded yet, or its state is DIRTY,
        // RECEIVING_CHANGES or SENDING_CHANGES while a sync is running. A dirty document with no
        // sync running goes back at once. The dialog callbacks call super directly, so this check
        // is not repeated.
        val instantDocument = getDocument()
        if (instantDocument == null) {
            showConfirmDialog(
                this,
                null,
                getString(R.string.document_still_loading),
                getString(R.string.wait),
                getString(R.string.close)
            ) {
                super.onBackPressed()
            }
        } else {
            val state = getPdfFragment().document?.documentState
            if (state == InstantDocumentState.DIRTY || state == InstantDocumentState.RECEIVING_CHANGES || state == InstantDocumentState.SENDING_CHANGES) {
                if (syncing) {
                    showConfirmDialog(
                        this,
                        null,
                        getString(R.string.instant_needs_sync),
                        getString(R.string.wait),
                        getString(R.string.close)
                    ) {
                        super.onBackPressed()
                    }
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored activity gets AppTheme directly. A fresh start installs the splash screen
        // instead, which the AndroidX splash screen API needs before super.onCreate.
        if (savedInstanceState != null) {
            setTheme(R.style.AppTheme)
        } else {
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)

        val rootView = findViewById<View>(R.id.pspdf__actifity_mbinstantpdf)
        val closeButton = rootView.findViewById<ImageButton>(R.id.pdfInstantCloseButton)
        val leftButtonContainer = rootView.findViewById<FrameLayout>(R.id.pdfInstantLeftButtonContainer)
        val audioInspector = rootView.findViewById<AudioView>(R.id.pspdf__activity_audio_inspector)
        val content = rootView.findViewById<FrameLayout>(R.id.pspdf__activity_content)
        val emptyView = rootView.findViewById<EmptyPdfActivityView>(R.id.pspdf__activity_empty_view)
        val formEditingBar = rootView.findViewById<FormEditingBar>(R.id.pspdf__activity_form_editing_bar)
        val fragmentContainer = rootView.findViewById<FrameLayout>(R.id.pspdf__activity_fragment_container)
        val outlineView = rootView.findViewById<PdfOutlineView>(R.id.pspdf__activity_outline_view)
        val pageOverlay = rootView.findViewById<LocalizedTextView>(R.id.pspdf__activity_page_overlay)
        val readerView = rootView.findViewById<PdfReaderView>(R.id.pspdf__activity_reader_view)
        val searchView = rootView.findViewById<PdfSearchViewLazy>(R.id.pspdf__activity_search_view_modular)
        val tabBar = rootView.findViewById<PdfTabBar>(R.id.pspdf__activity_tab_bar)
        val thumbnailBar = rootView.findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar)
        val thumbnailGrid = rootView.findViewById<PdfThumbnailGrid>(R.id.pspdf__activity_thumbnail_grid)
        val titleOverlay = rootView.findViewById<LocalizedTextView>(R.id.pspdf__activity_title_overlay)
        val inspectorCoordinator = rootView.findViewById<PropertyInspectorCoordinatorLayout>(R.id.pspdf__inspector_coordinator)
        val scaleView = rootView.findViewById<MeasurementScaleView>(R.id.pspdf__measurement_scale_view)
        val navigationBackButton = rootView.findViewById<CardView>(R.id.pspdf__navigate_back)
        val navigationForwardButton = rootView.findViewById<CardView>(R.id.pspdf__navigate_forward)
        val redactionView = rootView.findViewById<RedactionView>(R.id.pspdf__redaction_view)
        val toolbarCoordinator = rootView.findViewById<ToolbarCoordinatorLayout>(R.id.pspdf__toolbar_coordinator)
        // The when picks the first null view in the listed order. For example, if both content and
        // tabBar are missing, only pspdf__activity_content is reported. Only the else branch
        // returns, so any missing view ends in the NullPointerException below.
        val missingId: Int

        when {
            closeButton == null -> missingId = R.id.pdfInstantCloseButton
            leftButtonContainer == null -> missingId = R.id.pdfInstantLeftButtonContainer
            audioInspector == null -> missingId = R.id.pspdf__activity_audio_inspector
            content == null -> missingId = R.id.pspdf__activity_content
            emptyView == null -> missingId = R.id.pspdf__activity_empty_view
            formEditingBar == null -> missingId = R.id.pspdf__activity_form_editing_bar
            fragmentContainer == null -> missingId = R.id.pspdf__activity_fragment_container
            outlineView == null -> missingId = R.id.pspdf__activity_outline_view
            pageOverlay == null -> missingId = R.id.pspdf__activity_page_overlay
            readerView == null -> missingId = R.id.pspdf__activity_reader_view
            searchView == null -> missingId = R.id.pspdf__activity_search_view_modular
            tabBar == null -> missingId = R.id.pspdf__activity_tab_bar
            thumbnailBar == null -> missingId = R.id.pspdf__activity_thumbnail_bar
            thumbnailGrid == null -> missingId = R.id.pspdf__activity_thumbnail_grid
            titleOverlay == null -> missingId = R.id.pspdf__activity_title_overlay
            inspectorCoordinator == null -> missingId = R.id.pspdf__inspector_coordinator
            scaleView == null -> missingId = R.id.pspdf__measurement_scale_view
            navigationBackButton == null -> missingId = R.id.pspdf__navigate_back
            navigationForwardButton == null -> missingId = R.id.pspdf__navigate_forward
            redactionView == null -> missingId = R.id.pspdf__redaction_view
            toolbarCoordinator == null -> missingId = R.id.pspdf__toolbar_coordinator
            else -> {
                // The other views are only checked for presence; the binding keeps four of them,
                // and the cast expects the root to be a PdfFocusRelativeLayout.
                binding = PdfInstantBinding(
                    rootView as PdfFocusRelativeLayout,
                    closeButton,
                    leftButtonContainer,
                    fragmentContainer,
                    thumbnailBar
                )

                viewModel.artifyJwt = intent.getStringExtra("INSTANTDOCUMENT.TOKEN")
                viewModel.authCallback = intent.getStringExtra("INSTANTDOCUMENT.CALLBACK")
                // documentId is filled from the CSRF extra and is later sent as the x-csrf-token
                // value in the web callback.
                viewModel.documentId = intent.getStringExtra("INSTANTDOCUMENT.CSRF")
                val annotationAuthor = intent.getStringExtra("INSTANTDOCUMENT.ANNOTATION_AUTHOR")
                // Gives -1 when the extra is absent; it is used only as the fallback for the
                // claim's id below.
                val pageScale = intent.getIntExtra("INSTANTDOCUMENT.ANNOTATION_AUTHOR_ID", -1)
                // Without a token, none of extras, documentTitle or pageScale is set here, and the
                // intent's author and id go unused.
                if (viewModel.artifyJwt != null) {
                    // The token's "annotationCreator" claim overrides the author passed in the intent
                    val hashMap = JWT(viewModel.artifyJwt!!).getClaim("annotationCreator").asObject(HashMap::class.java) as? HashMap<String, Any> ?: HashMap<String, Any>()
                    viewModel.extras = hashMap
                    // documentTitle is used as the author name and pageScale as the numeric
                    // creator id. For example, a claim with name A and id 12 gives A and 12.0,
                    // while an empty claim gives the intent author and, if that extra is also
                    // missing, -1.0.
                    viewModel.documentTitle = ((viewModel.extras["name"] as? String) ?: annotationAuthor)
                    viewModel.pageScale = ((viewModel.extras["id"] as? Double) ?: pageScale.toDouble())
                }

                // Creation mode only toggles annotationModeActive, which gates annotationsChanged.
                getPdfFragment().addOnAnnotationCreationModeChangeListener(object : AnnotationManager.OnAnnotationCreationModeChangeListener {
                    override fun onChangeAnnotationCreationMode(controller: AnnotationCreationController) = Unit
                    override fun onEnterAnnotationCreationMode(controller: AnnotationCreationController) {
                        annotationModeActive = true
                    }
                    override fun onExitAnnotationCreationMode(controller: AnnotationCreationController) {
                        annotationModeActive = false
                    }
                })

                // Entering editing hides the left buttons and the thumbnail bar. Leaving restores
                // only the left buttons, so the bar stays hidden until a tap brings it back.
                getPdfFragment().addOnAnnotationEditingModeChangeListener(object : AnnotationManager.OnAnnotationEditingModeChangeListener {
                    override fun onChangeAnnotationEditingMode(controller: AnnotationEditingController) = Unit
                    override fun onEnterAnnotationEditingMode(controller: AnnotationEditingController) {
                        binding.leftButtonContainer.visibility = View.GONE
                        binding.pspdfActivityThumbnailBar.visibility = View.GONE
                        annotationModeActive = true
                    }
                    override fun onExitAnnotationEditingMode(controller: AnnotationEditingController) {
                        binding.leftButtonContainer.visibility = View.VISIBLE
                        annotationModeActive = false
                    }
                })

                getPdfFragment().addDocumentListener(object : DocumentListener {
                    override fun onDocumentClick(): Boolean {
                        // A tap on the document fades the bar out if it is visible; otherwise it
                        // makes the bar visible and fades it in. The result comes from the
                        // DocumentListener default.
                        if (binding.pspdfActivityThumbnailBar.visibility == View.VISIBLE) {
                            setThumbnailBarAlpha(this@MBInstantPDFActivity, 0f)
                        } else {
                            setThumbnailBarAlpha(this@MBInstantPDFActivity, 1f)
                        }
                        return super.onDocumentClick()
                    }

                    override fun onPageClick(
                        document: PdfDocument,
                        pageIndex: Int,
                        event: MotionEvent?,
                        pagePosition: PointF?,
                        clickedAnnotation: Annotation?,
                    ): Boolean {
                        // A tap on empty page space toggles the bar like a document tap; a tap on
                        // an annotation always fades it out.
                        if (clickedAnnotation == null) {
                            if (binding.pspdfActivityThumbnailBar.visibility == View.VISIBLE) {
                                setThumbnailBarAlpha(this@MBInstantPDFActivity, 0f)
                            } else {
                                setThumbnailBarAlpha(this@MBInstantPDFActivity, 1f)
                            }
                        } else {
                            setThumbnailBarAlpha(this@MBInstantPDFActivity, 0f)
                        }
                        return super.onPageClick(document, pageIndex, event, pagePosition, clickedAnnotation)
                    }
                })

                getPdfFragment().addOnAnnotationSelectedListener(object : AnnotationManager.OnAnnotationSelectedListener {
                    override fun onAnnotationSelected(annotation: Annotation, fromUser: Boolean) = Unit
                    override fun onPrepareAnnotationSelection(
                        annotationSelectionController: AnnotationSelectionController,
                        annotation: Annotation,
                        fromUser: Boolean,
                    ): Boolean {
                        // The lock flags are applied just before selection, and returning true
                        // lets the selection go ahead.
                        applyAnnotationAccess(annotation)
                        return true
                    }
                })

                getPdfFragment().addOnAnnotationUpdatedListener(object : AnnotationProvider.OnAnnotationUpdatedListener {
                    override fun onAnnotationCreated(annotation: Annotation) {
                        // Only annotations without a creator or by the current author are tagged
                        if ((annotation.creator == null || annotation.creator == viewModel.documentTitle)) {
                            // Keeps an existing creator and fills a missing one with
                            // documentTitle.
                            annotation.creator = annotation.creator ?: viewModel.documentTitle
                            // With no creator id nothing more happens, not even the change flag.
                            // For example, pageScale 12.0 stores {creatorId: 12}, which org.json
                            // parses despite the unquoted key; existing customData is left as it
                            // is.
                            viewModel.pageScale?.let { id ->
                                val creatorId = id.toInt()
                                if (annotation.customData == null) {
                                    annotation.customData = JSONObject("{creatorId: $creatorId}")
                                }
                                // && binds tighter than ||. So the flag turns on for a change made
                                // in annotation mode outside a sync, and otherwise keeps its
                                // value; only onSyncFinished turns it off.
                                annotationsChanged = annotationModeActive && !syncing || annotationsChanged
                            }
                        }
                    }

                    override fun onAnnotationRemoved(annotation: Annotation) {
                        // Removals and updates set the flag under the same rule, with no creator
                        // check.
                        annotationsChanged = annotationModeActive && !syncing || annotationsChanged
                    }

                    override fun onAnnotationUpdated(annotation: Annotation) {
                        annotationsChanged = annotationModeActive && !syncing || annotationsChanged
                    }

                    override fun onAnnotationZOrderChanged(
                        oldPosition: Int,
                        newPosition: MutableList<Annotation>,
                        nullableAnnotations: MutableList<Annotation>,
                    ) = Unit
                })

                // The close button goes back, as the back key does (asking first while loading or
                // syncing).
                binding.closeButton.setOnClickListener { onBackPressed() }
                // Returning here skips the missing-view exception below.
                return
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        val currentToken = viewModel.artifyJwt
        // Removes every entry equal to this activity's token from the shared list; a null token
        // removes none.
        pendingTokens = pendingTokens.filterNot { it == currentToken }.toTypedArray()
        val documentTracker = viewModel.activityRouter
        val instantDocument = getDocument()
        // The shared current document id is cleared when it belongs to this document or when no
        // document was loaded, so another document's id stays. For example, if the tracker holds
        // X, a document X clears it and a document Y keeps it.
        if (documentTracker.currentDocumentId == instantDocument?.instantDocumentDescriptor?.documentId || instantDocument == null) {
            documentTracker.currentDocumentId = null
        }
        super.onDestroy()
    }

    override fun onDocumentCorrupted(instantDocument: InstantPdfDocument) {
        super.onDocumentCorrupted(instantDocument)
        // The local Instant storage is removed before the activity closes, so the corrupted local
        // copy is dropped.
        instantDocument.removeLocalStorage()
        finish()
    }

    override fun onDocumentInvalidated(instantDocument: InstantPdfDocument) {
        super.onDocumentInvalidated(instantDocument)
        finish()
    }

    override fun onDocumentLoaded(document: PdfDocument) {
        val typedValue = TypedValue()
        val theme = theme
        // Pads the fragment container by the action bar height so the page starts below the
        // toolbar; for example, 56dp on a screen with density 3 gives 168 px. If the attribute
        // does not resolve, no padding is set.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            val dimensionPixelSize = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
            binding.pspdfActivityFragmentContainer.updatePadding(top = dimensionPixelSize)
        }
        super.onDocumentLoaded(document)
    }

    override fun onDocumentStateChanged(instantDocument: InstantPdfDocument, state: InstantDocumentState) {
        super.onDocumentStateChanged(instantDocument, state)
        // Only a CLEAN state reapplies the lock rules, to every annotation of every type,
        // including any that arrived through the sync.
        if (state == InstantDocumentState.CLEAN) {
            val allOf = EnumSet.allOf(AnnotationType::class.java)
            val document = getDocument()
            val annotations = document?.annotationProvider?.getAllAnnotationsOfType(allOf)
            annotations?.forEach(::applyAnnotationAccess)
        }
    }

    override fun onGenerateMenuItemIds(menuItems: MutableList<Int>): MutableList<Int> {
        // Drops the settings entry from the default menu; remove does nothing if it is absent.
        menuItems.remove(PdfActivity.MENU_OPTION_SETTINGS)
        return menuItems
    }

    override fun onStart() {
        super.onStart()
        analyticTrackingManager.logEnterScreenEnum(20)
    }

    override fun onSyncError(instantDocument: InstantPdfDocument, error: InstantException) {
        super.onSyncError(instantDocument, error)
        // syncing is cleared first, so back press and the annotation listeners no longer treat a
        // sync as running.
        syncing = false
        // On an auth failure with a token, the same JWT is re-sent once. The reauthenticating flag
        // stays set until an authentication succeeds, so a second failure goes to showError, as
        // does every other error or an auth failure with no token.
        if (viewModel.artifyJwt != null && error.errorCode == InstantErrorCode.AUTHENTICATION_FAILED && !reauthenticating) {
            if (getDocument() == null || reauthenticating) return
            reauthenticating = true
            try {
                // A failure thrown by the re-send goes through showError, which still respects
                // errorShown.
                getDocument()?.reauthenticateWithJwt(viewModel.artifyJwt!!)
            } catch (e: InstantException) {
                showError(e)
            }
        } else {
            showError(error)
        }
    }

    override fun onSyncFinished(instantDocument: InstantPdfDocument) {
        super.onSyncFinished(instantDocument)
        syncing = false
        Logger.log("Sync finished")
        // errorShown is cleared on every finished sync, so a later error is shown again.
        errorShown = false
        if (annotationsChanged) {
            // The flag is cleared before the callback starts, so changes made afterwards wait for
            // the next finished sync.
            annotationsChanged = false
            // A callback URL containing "api/mobile" is posted from the view model. Any other
            // callback is run as JavaScript inside the rentenix page so that it can use the
            // page's session.
            val isMobileApp = viewModel.authCallback != null && viewModel.authCallback!!.contains("api/mobile")
            if (!isMobileApp) {
                // Notify the web page of the changes through the rentenix web view
                val webView = viewModel.rentenixManager.rentenixSession.webView
                Logger.log("sync annotation callback")
                // csrfToken is either documentId quoted as a JavaScript string or an expression
                // that reads the page's csrf-token meta tag. The callback URL is quoted the same
                // way, and the script ends with true so it evaluates to a value. With a null
                // callback, no script is run.
                viewModel.authCallback?.let { callback ->
                    val csrfToken = viewModel.documentId?.let { JSONObject.quote(it) } ?: "document.querySelector('meta[name=\"csrf-token\"]').getAttribute('content')"
                    "\n" +
                            "                var xhr = new XMLHttpRequest();\n" +
                            "                var xcsrfToken = $csrfToken;\n" +
                            "                xhr.open(\"POST\", ${JSONObject.quote(callback)}, true);\n" +
                            "                xhr.setRequestHeader(\"x-csrf-token\", xcsrfToken);\n" +
                            "                xhr.send();\n" +
                            "                true;\n" +
                            "                "
                }?.let { script ->
                    ScriptWebView.WebViewHelper.evaluateScript(webView, script, LogErrorCallback)
                }
            } else {
                // Runs AnnotationCallbackCoroutine with the view model, which holds the callback,
                // the token and the document id.
                viewModel.launchSafely { AnnotationCallbackCoroutine(viewModel)() }
            }
        }
    }

    override fun onSyncStarted(instantDocument: InstantPdfDocument) {
        super.onSyncStarted(instantDocument)
        // From here until the sync ends, annotation events do not set annotationsChanged, and a
        // back press with unsynced state asks first.
        syncing = true
        Logger.log("Sync started")
    }

    companion object {
        /**
         * Shared by every instance in the process; onDestroy removes this activity's token from
         * it.
         */
        var pendingTokens: Array<String> = emptyArray()

        private fun setThumbnailBarAlpha(activity: MBInstantPDFActivity, alpha: Float) {
            val thumbnailBar = activity.binding.pspdfActivityThumbnailBar
            // An alpha above zero makes the bar visible before the animation starts, so the
            // fade-in can be seen. A fade to zero does not change visibility here.
            if (alpha > 0f) {
                thumbnailBar.visibility = View.VISIBLE
            }
            thumbnailBar.animate()
                .alpha(alpha)
                .setListener(ToolbarFadeListener(activity))
        }
    }

    internal fun showError(error: InstantException) {
        // USER_CANCELLED and ALREADY_SYNCING are ignored without setting errorShown. Any other
        // error sets it, even when no message is available to show.
        if (!errorShown && error.errorCode != InstantErrorCode.USER_CANCELLED && error.errorCode != InstantErrorCode.ALREADY_SYNCING) {
            errorShown = true
            val errorMsg = error.localizedMessage
            when (error.errorCode) {
                InstantErrorCode.INVALID_JWT, InstantErrorCode.AUTHENTICATION_FAILED -> {
                    // Lost access ends the activity once the dialog's button is pressed.
                    showMessageDialog(
                        null,
                        getString(R.string.instant_access_lost),
                        getString(R.string.ok)
                    ) {
                        finish()
                    }
                }
                else -> {
                    // Other errors show their localized message over the root view, and the
                    // activity stays open.
                    if (errorMsg != null) {
                        MessageUtils.showMessage(this, errorMsg, binding.root)
                    }
                }
            }
        }
    }

    // Locks annotations the current user is not allowed to edit
    internal fun applyAnnotationAccess(annotation: Annotation) {
        // Nothing changes when fullAccess is true, when the creator id matches pageScale, or when
        // the creator equals documentTitle and there is no readable creator id. Every other
        // annotation gets LOCKED and LOCKEDCONTENTS added.
        val mergedFlags = EnumSet.of(AnnotationFlags.LOCKED, AnnotationFlags.LOCKEDCONTENTS)
        val canEditContent = viewModel.extras["fullAccess"] as? Boolean == true
        var manualGuid: Double? = null

        // creatorId may be a number or a numeric string: 12 and "12" both give 12.0, while a
        // non-numeric value leaves manualGuid null.
        annotation.customData?.opt("creatorId")?.let { guid ->
            (guid.toString().toDoubleOrNull() ?: guid.toString().toIntOrNull()?.toDouble())?.let {
                manualGuid = it
            }
        }

        val isViewerGuid = annotation.creator != null && annotation.creator == viewModel.documentTitle
        val isSameGuid = manualGuid != null && manualGuid == viewModel.pageScale

        // For example, with pageScale 12.0, creatorId 12 returns early, but creatorId 7 locks the
        // annotation even when its creator name matches documentTitle.
        if (isSameGuid || (canEditContent || (isViewerGuid && manualGuid == null))) return

        // The flags are written back only when at least one of the two is missing, so an
        // annotation that is already locked is not written again.
        if (!(annotation.flags.contains(AnnotationFlags.LOCKED) && annotation.flags.contains(AnnotationFlags.LOCKEDCONTENTS))) {
            val currentFlags = annotation.flags
            currentFlags.addAll(mergedFlags)
            annotation.flags = currentFlags
        }
    }
}
