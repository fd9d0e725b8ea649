/*
 * Opens a PSPDFKit Instant document in an activity whose editing, annotation locks and sync follow
 * the claims of the JWT that opened it. The companion's showInstantDocument decodes the token and
 * sets the default creator name, the tools and the layout. It disables editing unless the token
 * grants all or write permission, then starts the activity with the token, callback URL and CSRF
 * token as extras. onCreate reads these back, resolves the current creator, and registers
 * listeners for editing mode, taps, selection locks and annotation changes. Edits made in editing
 * mode trigger a POST to the callback URL after the next finished sync.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast
import co.quarira.mobilemanagebac.MainApplication
import co.quarira.mobilemanagebac.R
import app.ui.base.SimpleAnimatorListener
import co.quarira.mobilemanagebac.ui.components.BaseWebView
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.extension.showOkCancelDialog
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import com.auth0.android.jwt.JWT
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.activity.UserInterfaceViewMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.instant.document.InstantDocumentState
import com.pspdfkit.instant.document.InstantPdfDocument
import com.pspdfkit.instant.exceptions.InstantErrorCode
import com.pspdfkit.instant.exceptions.InstantException
import com.pspdfkit.instant.ui.InstantPdfActivity
import com.pspdfkit.instant.ui.InstantPdfActivityIntentBuilder
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.preferences.PSPDFKitPreferences
import com.pspdfkit.ui.PdfActivity
import com.pspdfkit.ui.PdfThumbnailBar
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import java.util.EnumSet
import org.json.JSONObject

class MBInstantPDFActivity : InstantPdfActivity() {
    /**
     * Set by the annotation listeners when a change happens in editing mode outside a sync. Each
     * listener ORs it with its old value, so once true it stays true until onSyncFinished clears
     * it just before running the callback.
     */
    private var needsSyncAnnotationChanges = false
    /**
     * True from onSyncStarted until onSyncFinished or onSyncError. Changes reported in that window
     * are not flagged for the callback.
     */
    private var isSyncing: Boolean = false
    /**
     * Guards notifyInstantError so only one error is shown until a finished sync or authentication
     * clears it.
     */
    private var isError: Boolean = false
    /**
     * Set just before reauthenticateWithJwt and cleared in onAuthenticationFinished. While it is
     * true, a further authentication failure is reported instead of retried.
     */
    private var isAuthenticating: Boolean = false
    /**
     * Mirrors editing mode through the editing-mode listener and gates whether annotation changes
     * are flagged.
     */
    private var inEditing: Boolean = false

    /**
     * The token's annotationCreator claim as a map, or an empty map when the claim is missing or
     * not an object. Only its name, id and fullAccess keys are read.
     */
    private var annotationCreator: HashMap<String, Any?> = hashMapOf()
    private var annotationCreatorName: String? = null
    /**
     * Read from the claim map with as? Double, so an id that decoded as any other type falls back
     * to tlManager.annotationAuthorId.
     */
    private var annotationCreatorId: Double? = null

    /**
     * These three fields hold the intent extras written by showInstantDocument. Each is null when
     * the activity was started without that extra.
     */
    private var jwtToken: String? = null
    private var annotationCallback: String? = null
    private var csrfToken: String? = null

    /**
     * True while there are unsent local edits or a transfer in either direction. With no document
     * loaded, the null state matches none of the three values, so the result is false.
     */
    private fun documentNeedsSyncing(): Boolean {
        return pdfFragment.document?.documentState == InstantDocumentState.DIRTY ||
                pdfFragment.document?.documentState == InstantDocumentState.RECEIVING_CHANGES ||
                pdfFragment.document?.documentState == InstantDocumentState.SENDING_CHANGES
    }

    /**
     * Assigned only inside the tlManager branch of onCreate. onBackPressed and notifyInstantError
     * read it, so they depend on that branch having run.
     */
    private lateinit var localeManager: LocaleManager

    /**
     * Drops the settings entry and keeps every other item in its order.
     */
    override fun onGenerateMenuItemIds(menuItems: MutableList<Int>): MutableList<Int>? {
        menuItems.remove(PdfActivity.MENU_OPTION_SETTINGS)

        return menuItems
    }

    companion object {
        /**
         * Intent extra keys shared by showInstantDocument and onCreate. Changing one side alone
         * loses the value.
         */
        val JWTTOKEN = "INSTANTDOCUMENT.TOKEN"
        val ANNOTATION_CALLBACK = "INSTANTDOCUMENT.CALLBACK"
        val CSRF_TOKEN = "INSTANTDOCUMENT.CSRF"
        /**
         * Names of JWT claims read from the token.
         */
        val DOCUMENT_ID = "document_id"
        val PERMISSIONS = "permissions"

        /**
         * PERMISSIONS is checked both as a plain string equal to ALL_PERMISSION and as an array
         * containing WRITE_PERMISSION.
         */
        val CREATOR = "annotationCreator"
        val ALL_PERMISSION = "all"
        val WRITE_PERMISSION = "write"

        /**
         * Tokens of documents opened and not yet destroyed, kept for the life of the process. A
         * second launch with the same token is blocked until onDestroy removes it.
         */
        private var activeTokens: Array<String> = emptyArray()

        /**
         * Returns true and appends the token only when it is absent, so a repeated launch gets
         * false and opens nothing. The array is replaced rather than changed in place.
         */
        fun addActiveToken(token: String): Boolean {
            if (activeTokens.indexOf(token) == -1) {
                activeTokens = activeTokens.plus(token)
                return true
            }
            return false
        }

        /**
         * Removes every entry equal to the token. A null or unknown token leaves the array
         * unchanged.
         */
        fun removeActiveToken(token: String?) {
            activeTokens =
                activeTokens.filter { it != token }.toTypedArray()
        }

        /**
         * Does nothing when the same token is already active. All configuration and extras must be
         * set before startActivity, because they are fixed into the intent.
         */
        fun showInstantDocument(
            context: Context,
            serverUrl: String,
            token: String,
            annotationCallback: String?,
            csrfToken: String?
        ) {
            if (addActiveToken(token)) {
                val tlManager = (context.applicationContext as MainApplication).tlManager
                val jwt = JWT(token)
                // A missing or non-object claim yields an empty map, so the creator name then
                // falls back to tlManager.annotationAuthor.
                val annotationClaim =
                    jwt.getClaim(CREATOR).asObject(HashMap::class.java) as? HashMap<String, Any?>
                        ?: hashMapOf()
                val annotationCreator = annotationClaim["name"] as? String
                    ?: tlManager.annotationAuthor

                // The creator name is written only when it differs from the stored one.
                val prefs = PSPDFKitPreferences.get(context)
                // A creator name left in the preferences by an earlier document is replaced by
                // this document's name.
                if (prefs.annotationCreator != annotationCreator) {
                    prefs.annotationCreator = annotationCreator
                }

                // Starts from the default tool set of a fresh configuration and adds the Instant
                // comment marker to it.
                val templateConfiguration = PdfConfiguration.Builder().build()
                val enabledAnnotationTools = templateConfiguration.enabledAnnotationTools
                enabledAnnotationTools.add(AnnotationTool.INSTANT_COMMENT_MARKER)

                // The layout must provide the views that onCreate and animateThumbnailBar look up
                // by id. Manual view mode matches the thumbnail toggling done by the page click
                // listeners.
                val dpiBuilder = PdfActivityConfiguration.Builder(context)
                    .enabledAnnotationTools(enabledAnnotationTools)
                    .setUserInterfaceViewMode(UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_MANUAL)
                    .layout(R.layout.activity_mbinstantpdf)
                    .scrollDirection(PageScrollDirection.VERTICAL)
                    .scrollMode(PageScrollMode.CONTINUOUS)

                val docId: String? = jwt.getClaim(DOCUMENT_ID).asString()
                val permission = jwt.getClaim(PERMISSIONS).asString()

                // Editing starts disabled unless the string claim is exactly all. With the array
                // ["read","write"], asString gives null, so the flag starts true and the loop
                // below resets it to false; with ["read"] it stays true.
                var needsDisableEditing = permission != ALL_PERMISSION

                val permissionArray = jwt.getClaim(PERMISSIONS).asArray(String::class.java)

                if (permissionArray != null) {
                    for (it in permissionArray) {
                        if (it == WRITE_PERMISSION) {
                            needsDisableEditing = false
                            break
                        }
                    }
                }

                if (needsDisableEditing) {
                    dpiBuilder.disableAnnotationEditing()
                }

                val intentBuilder =
                    InstantPdfActivityIntentBuilder.fromInstantDocument(context, serverUrl, token)

                // Recorded before launch. onDestroy clears it only while it still equals the
                // closing document's id.
                tlManager.activeInstantDocumentId = docId

                val intent: Intent =
                    intentBuilder.configuration(dpiBuilder.build())
                        .activityClass(MBInstantPDFActivity::class)
                        .build()

                // onCreate reads these extras back by the same keys.
                intent.putExtra(JWTTOKEN, token)
                intent.putExtra(ANNOTATION_CALLBACK, annotationCallback)
                intent.putExtra(CSRF_TOKEN, csrfToken)

                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base setup runs first, and the listeners below are then attached to pdfFragment.
        super.onCreate(savedInstanceState)

        jwtToken = intent.getStringExtra(JWTTOKEN)
        annotationCallback = intent.getStringExtra(ANNOTATION_CALLBACK)
        csrfToken = intent.getStringExtra(CSRF_TOKEN)

        val tlManager = (applicationContext as MainApplication).tlManager
        if (tlManager != null) {
            if(jwtToken != null) {
                // Repeats the claim parsing of showInstantDocument, since only the raw token
                // travels in the intent. Without a token, the creator name and id stay null.
                val jwt = JWT(jwtToken!!)
                annotationCreator =
                    jwt.getClaim(CREATOR).asObject(HashMap::class.java) as? HashMap<String, Any?>
                        ?: hashMapOf()
                annotationCreatorName = annotationCreator["name"] as? String
                    ?: tlManager.annotationAuthor
                annotationCreatorId =
                    annotationCreator["id"] as? Double ?: tlManager.annotationAuthorId
            }

            val mainActivity = this.applicationContext as MainApplication
            localeManager = LocaleManager.getInstance(mainActivity, tlManager.currentLocale)

            //Hide the left buttons and thumbnails while editing annotations
            pdfFragment.addOnAnnotationEditingModeChangeListener(object :
                AnnotationManager.OnAnnotationEditingModeChangeListener {

                // Hides both the left buttons and the thumbnail bar. On exit only the left buttons
                // come back; the bar returns only through a tap.
                override fun onEnterAnnotationEditingMode(controller: AnnotationEditingController) {
                    findViewById<FrameLayout>(R.id.pdfInstantLeftButtonContainer).visibility =
                        View.GONE
                    findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility =
                        View.GONE
                    inEditing = true
                }

                override fun onExitAnnotationEditingMode(controller: AnnotationEditingController) {
                    findViewById<FrameLayout>(R.id.pdfInstantLeftButtonContainer).visibility =
                        View.VISIBLE
                    inEditing = false
                }

                override fun onChangeAnnotationEditingMode(controller: AnnotationEditingController) {

                }
            })

            //Add gesture to show/hide thumbs
            pdfFragment.addDocumentListener(object : DocumentListener{
                override fun onPageClick(
                    document: PdfDocument,
                    pageIndex: Int,
                    event: MotionEvent?,
                    pagePosition: PointF?,
                    clickedAnnotation: Annotation?
                ): Boolean {
                    // A tap on empty page area toggles the bar, and a tap on an annotation hides
                    // it. For example, with the bar visible, an empty tap animates its alpha to 0.
                    if (clickedAnnotation == null) {
                        if (findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility == View.VISIBLE)
                            animateThumbnailBar(0.0f)
                        else
                            animateThumbnailBar(1.0f)
                    } else {
                        animateThumbnailBar(0.0f)
                    }

                    // The return value is delegated to the interface's default.
                    return super.onPageClick(
                        document,
                        pageIndex,
                        event,
                        pagePosition,
                        clickedAnnotation
                    )
                }

                override fun onDocumentClick(): Boolean {
                    if (findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility == View.VISIBLE)
                        animateThumbnailBar(0.0f)
                    else
                        animateThumbnailBar(1.0f)

                    return super.onDocumentClick()
                }
            })

            //Lock annotations the user may not edit before they get selected
            pdfFragment.addOnAnnotationSelectedListener(object :
                AnnotationManager.OnAnnotationSelectedListener {
                // Runs before the selection completes, so lock flags are in place before editing
                // controls act on the annotation. Returning true lets the selection go ahead.
                override fun onPrepareAnnotationSelection(
                    controller: AnnotationSelectionController,
                    annotation: Annotation,
                    annotationCreated: Boolean
                ): Boolean {
                    updateAnnotationLock(annotation)
                    return true
                }

                override fun onAnnotationSelected(
                    annotation: Annotation,
                    annotationCreated: Boolean
                ) {

                }
            })

            pdfFragment.addOnAnnotationUpdatedListener(object :
                AnnotationProvider.OnAnnotationUpdatedListener {
                // An annotation counts as the user's own when its creator is null or equals the
                // current name. Only then is a missing creator filled in, and, with a known id,
                // creatorId is added when custom data is null.
                override fun onAnnotationCreated(annotation: Annotation) {
                    //Only update creator details if belongs to the user.
                    if (annotation.creator == null || annotation.creator == annotationCreatorName) {
                        annotation.creator = annotation.creator ?: annotationCreatorName

                        val creatorId = annotationCreatorId
                        if (creatorId != null) {
                            if (annotation.customData == null) {
                                // The id is stored as an integer, and updateAnnotationLock widens
                                // it back to Double. For example, an id of 42.0 is stored as 42
                                // and compared as 42.0.
                                annotation.customData = JSONObject("{creatorId: ${creatorId.toInt()}}")
                            }

                            // A creation is flagged only when a creator id is known, the app is in
                            // editing mode and no sync is running.
                            needsSyncAnnotationChanges =
                                (inEditing && !isSyncing) || needsSyncAnnotationChanges
                        }
                    }
                }

                // Updates and removals follow the same rule as creation, minus the creator checks.
                override fun onAnnotationUpdated(annotation: Annotation) {
                    needsSyncAnnotationChanges = (inEditing && !isSyncing) || needsSyncAnnotationChanges

                }

                override fun onAnnotationRemoved(annotation: Annotation) {
                    needsSyncAnnotationChanges = (inEditing && !isSyncing) || needsSyncAnnotationChanges

                }

                // Z-order changes are not flagged.
                override fun onAnnotationZOrderChanged(
                    pageIndex: Int,
                    oldOrder: MutableList<Annotation>,
                    newOrder: MutableList<Annotation>
                ) {

                }
            })

            val closeButton =
                findViewById<ImageButton>(R.id.pdfInstantCloseButton)
            // The close button goes through onBackPressed, so the unsynced-changes prompt applies
            // to it too.
            closeButton.setOnClickListener { onBackPressed() }
        }

        //Nothing can be shown without a TLManager.
        if ((applicationContext as MainApplication).tlManager == null) {
            finish()
        }
    }

    /**
     * When fading in, the bar is made visible first so the fade can be seen. When fading out, it
     * stays visible until onAnimationEnd finds alpha at 0 and sets it to GONE.
     */
    private fun animateThumbnailBar(newAlpha: Float) {
        val thumbnailBar = findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar)
        if (newAlpha > 0.0f)
            findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility =
                View.VISIBLE

        thumbnailBar
            .animate()
            .alpha(newAlpha)
            .setListener(
                object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // An alpha of exactly 0 at the end hides the bar; any other value keeps it
                        // visible.
                        if (findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).alpha == 0.0f)
                            findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility =
                                View.GONE
                        else
                            findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility =
                                View.VISIBLE
                    }
                }
            )
    }

    override fun onDocumentLoaded(document: PdfDocument) {
        //Push the pdf content container below the action bar.
        var tv = TypedValue()
        // Without the actionBarSize attribute the padding stays unchanged. With it, for example,
        // 56dp at a density of 3 becomes 168px of top padding, and the other three sides keep
        // their values.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            val actionBarHeight =
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            findViewById<FrameLayout>(R.id.pspdf__activity_fragment_container).apply {
                setPadding(paddingLeft, actionBarHeight, paddingRight, paddingBottom)
            }
        }

        super.onDocumentLoaded(document)
    }

    //This is used to control creator edits.
    //It locks annotations that were not created by the current user,
    //unless the creator claim grants full access.
    fun updateAnnotationLock(annotation: Annotation) {
        // Locks an annotation when its stored creatorId differs from the user's id, or when it has
        // no stored id and its creator name is not the user's; fullAccess skips both checks. A
        // stored 7 against user 42.0 locks even if the names match. This method only ever adds
        // flags.
        val locks =
            EnumSet.of(AnnotationFlags.LOCKED, AnnotationFlags.LOCKEDCONTENTS)

        //Check if the creator claim grants full access
        val fullAccess = annotationCreator["fullAccess"] as? Boolean == true

        //Check if the creator id is defined in customData
        val creatorId: Double? =
            (annotation.customData?.get("creatorId") as? Int)?.toDouble()

        //Check if the creator field matches the name of the current user
        val isThisUser: Boolean =
            annotation.creator != null && annotation.creator == annotationCreatorName

        //If a creatorId exists, check it matches the id of the current user
        //Otherwise check that the creator field matches the name of the current user
        if (((creatorId != null &&
                    annotationCreatorId != creatorId) && !fullAccess) ||
            (creatorId == null && !isThisUser && !fullAccess)
        ) {
            // The flags are rewritten only when either lock is missing: the set is copied, both
            // locks are added, and the result is assigned back.
            if (!annotation.flags.contains(AnnotationFlags.LOCKED) ||
                !annotation.flags.contains(AnnotationFlags.LOCKEDCONTENTS)
            ) {
                val tmp = annotation.flags
                tmp.addAll(locks)
                annotation.flags = tmp
            }
        }
    }

    /**
     * Applies the lock rule to every annotation of every type, so annotations that arrived through
     * a sync are covered too. Nothing happens when there is no document or provider.
     */
    fun assignAnnotationFlags() {
        val allAnnotationTypes = EnumSet.allOf(AnnotationType::class.java)

        document?.annotationProvider?.getAllAnnotationsOfType(allAnnotationTypes)
            ?.let { annotations ->
                for (annotation in annotations) {
                    updateAnnotationLock(annotation)
                }
            }
    }

    /**
     * Sends an empty POST to the callback URL by running script in the session web view, so the
     * request is made from that page. Nothing happens when no callback URL was passed.
     */
    fun execAnnotationCallback() {
        val tlManager = (applicationContext as MainApplication).tlManager

        TLLog.d("sync annotation callback")
        // The URL and any CSRF extra are JSON-quoted before they go into the script. Without the
        // extra, the script reads the token from the page's csrf-token meta tag.
        annotationCallback?.let { url ->
            val js = """
  var xhr = new XMLHttpRequest();
  var xcsrfToken = ${
                if (csrfToken != null) JSONObject.quote(csrfToken) else
                    "document.querySelector('meta[name=\"csrf-token\"]').getAttribute('content')"
            };
  xhr.open("POST", ${JSONObject.quote(url)}, true);
  xhr.setRequestHeader("x-csrf-token", xcsrfToken);
  xhr.send();
  true;
  """
            // The success value covers running the script, not the POST, which the script sends
            // asynchronously. Failures are only logged, and needsSyncAnnotationChanges has already
            // been reset.
            BaseWebView.runJavascriptWithEval(
                tlManager.session.webView,
                js
            ) { success, _, throwable ->
                if (!success) {
                    TLLog.d("Error: ${throwable?.message}")
                }
            }
        }
    }

    override fun onDestroy() {
        // Releasing the token lets the same document be opened again.
        removeActiveToken(jwtToken)

        val tlManager = (applicationContext as MainApplication).tlManager
        // Clears the shared id only when it still names this document, so a newer document's id is
        // kept.
        if (tlManager != null &&
            tlManager.activeInstantDocumentId == document?.instantDocumentDescriptor?.documentId
        ) {
            tlManager.activeInstantDocumentId = null
        }

        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handle the Device credentials activity result.
        if (requestCode == 20003) {
            val application = application as? MainApplication
            // Every result, this one included, is also passed on to the base implementation.
            application?.dismissDeviceCredentialWithActivityResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // With unsent or in-flight changes, the user is asked first: true from the dialog means
        // wait and keeps the activity open, and false closes it. A clean document closes at once.
        if (documentNeedsSyncing()) {
            showOkCancelDialog(
                this,
                null,
                localeManager.getString(R.string.instant_needs_sync),
                localeManager.getString(R.string.wait),
                localeManager.getString(R.string.close)
            ) { shouldWait ->
                if (!shouldWait) {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onAuthenticationFailed(instantDocument: InstantPdfDocument, error: InstantException) {
        super.onAuthenticationFailed(instantDocument, error)
        // The error is reported unless notifyInstantError suppresses it, and the activity then
        // closes.
        notifyInstantError(error)
        finish()
    }

    override fun onAuthenticationFinished(instantDocument: InstantPdfDocument, jwt: String) {
        super.onAuthenticationFinished(instantDocument, jwt)

        // Clearing both flags re-enables error display and a later authentication retry.
        isError = false
        isAuthenticating = false
    }

    override fun onDocumentStateChanged(
        instantDocument: InstantPdfDocument, documentState: InstantDocumentState
    ) {
        super.onDocumentStateChanged(instantDocument, documentState)
        // Reaching CLEAN reapplies locks to every annotation, including ones that changed during
        // the sync.
        if (documentState == InstantDocumentState.CLEAN) {
            assignAnnotationFlags()
        }
    }

    override fun onSyncError(instantDocument: InstantPdfDocument, exception: InstantException) {
        super.onSyncError(instantDocument, exception)

        // Cleared first so that edits made in editing mode are flagged again.
        isSyncing = false

        when {
            // A rejected token is retried once by reauthenticating with the same token. Any other
            // error, or an authentication failure while a retry is running, goes to
            // notifyInstantError.
            jwtToken != null && exception.errorCode == InstantErrorCode.AUTHENTICATION_FAILED && !isAuthenticating -> {
                document.let { doc ->
                    if (doc == null || isAuthenticating) return
                    isAuthenticating = true
                    try {
                        // Only an exception thrown by this call itself is caught and reported
                        // here.
                        doc.reauthenticateWithJwt(jwtToken!!)
                    } catch (e: InstantException) {
                        notifyInstantError(e)
                    }
                }
            }
            else -> { notifyInstantError(exception) }
        }
    }

    override fun onSyncStarted(instantDocument: InstantPdfDocument) {
        super.onSyncStarted(instantDocument)
        isSyncing = true

        TLLog.d("Sync started")
    }

    override fun onSyncFinished(instantDocument: InstantPdfDocument) {
        super.onSyncFinished(instantDocument)
        isSyncing = false
        TLLog.d("Sync finished")
        isError = false

        // The callback runs once for all edits flagged since the last finished sync, and the flag
        // is reset before the call.
        if(needsSyncAnnotationChanges) {
            needsSyncAnnotationChanges = false
            execAnnotationCallback()
        }
    }

    override fun onDocumentCorrupted(instantDocument: InstantPdfDocument) {
        super.onDocumentCorrupted(instantDocument)
        // The local copy is removed so the corrupted data is not reused, and the activity then
        // closes.
        instantDocument.removeLocalStorage()
        finish()
    }

    override fun onDocumentInvalidated(instantDocument: InstantPdfDocument) {
        super.onDocumentInvalidated(instantDocument)
        // An invalidated document is not shown any further.
        finish()
    }

    private fun notifyInstantError(error: InstantException) {
        // User cancellations and already-syncing errors are ignored and do not set isError. Any
        // other error sets it even when no message is shown.
        if (isError || error.errorCode == InstantErrorCode.USER_CANCELLED || error.errorCode == InstantErrorCode.ALREADY_SYNCING)
            return

        isError = true

        val errorMsg = error.localizedMessage

        // Token and authentication errors show a dialog whose OK closes the activity. Other errors
        // show the localized message as a long toast, or nothing when the message is null.
        when (error.errorCode) {
            InstantErrorCode.INVALID_JWT, InstantErrorCode.AUTHENTICATION_FAILED -> {
                localeManager.getString(R.string.instant_access_lost)
                showOkDialog(
                    this, null,
                    localeManager.getString(R.string.instant_access_lost),
                    localeManager.getString(R.string.ok)
                ) { finish() }
            }
            else -> errorMsg?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        }
    }
}
