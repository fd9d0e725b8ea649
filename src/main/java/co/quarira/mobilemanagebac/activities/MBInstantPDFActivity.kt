/*
 * Opens a server-synced PDF document in a PDF viewer screen, taking annotation permissions and the
 * annotation creator's identity from the JWT that opens it. The companion's showInstantDocument
 * reads the token's claims and sets the shared creator name. It disables editing unless the
 * permissions claim allows it, records the document id on the app manager and starts this activity
 * with the token, callback URL and CSRF token as extras. onCreate reads those extras back and
 * registers listeners that flag pending changes made while editing; onSyncFinished then posts the
 * callback through the session web view. The isSyncing, isAuthenticating and isError flags gate
 * reauthentication and limit error notices to one until a later sync or authentication clears
 * them.
 */
package co.quarira.mobilemanagebac.activities

import android.animation.Animator
import android.content.Context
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
import co.quarira.mobilemanagebac.components.TLWebView
import co.quarira.mobilemanagebac.ui.SimpleAnimatorListener
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.extension.showOkCancelDialog
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import com.auth0.android.jwt.JWT
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.annotations.AnnotationType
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
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import org.json.JSONObject
import java.util.EnumSet

class MBInstantPDFActivity : InstantPdfActivity() {

    companion object {

        /**
         * Intent extra keys, written by showInstantDocument and read back in onCreate.
         */
        val JWTTOKEN = "INSTANTDOCUMENT.TOKEN"
        val ANNOTATION_CALLBACK = "INSTANTDOCUMENT.CALLBACK"
        val CSRF_TOKEN = "INSTANTDOCUMENT.CSRF"
        /**
         * Claim names looked up in the JWT.
         */
        val DOCUMENT_ID = "document_id"
        val PERMISSIONS = "permissions"
        val CREATOR = "annotationCreator"
        /**
         * Permission values compared against the permissions claim: the string "all" or an array
         * entry "write" allows editing.
         */
        val ALL_PERMISSION = "all"
        val WRITE_PERMISSION = "write"

        /**
         * The application context must be a MainApplication, or the cast below throws. The token
         * must be a parseable JWT, or the JWT constructor throws before anything is started.
         */
        fun showInstantDocument(context: Context, serverUrl: String, token: String, annotationCallback: String?, csrfToken: String?) {

            val tl = (context.applicationContext as MainApplication).tlManager

            val jwt = JWT(token)
            val creator = jwt.getClaim(CREATOR).asObject(HashMap::class.java)
            // A missing creator claim, or a name that is not a String, falls back to the manager's
            // annotationAuthor.
            var creatorName = (creator ?: HashMap<String, Any>())["name"] as? String
            if (creatorName == null) {
                creatorName = tl.annotationAuthor
            }

            val preferences = PSPDFKitPreferences.get(context)
            // The PSPDFKit preferences are shared across the app, so a creator name left by an
            // earlier document is replaced by this document's name.
            if (preferences.annotationCreator != creatorName) {
                preferences.setAnnotationCreator(creatorName)
            }

            val configurationBuilder = PdfActivityConfiguration.Builder(context)
                    .setUserInterfaceViewMode(UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_MANUAL)
                    .layout(R.layout.activity_mbinstantpdf)
                    .scrollDirection(PageScrollDirection.VERTICAL)
                    .scrollMode(PageScrollMode.CONTINUOUS)

            val documentId = jwt.getClaim(DOCUMENT_ID).asString()

            // Editing starts disabled unless the claim is the string "all"; the loop below
            // re-enables it when an array claim holds "write". Example: ["read","write"] is not
            // "all", so editing starts disabled and the loop clears it. ["read"] or a missing
            // claim leaves editing disabled.
            var disableEditing = jwt.getClaim(PERMISSIONS).asString() != ALL_PERMISSION
            val permissions = jwt.getClaim(PERMISSIONS).asArray(String::class.java)
            if (permissions != null) {
                for (p in permissions) {
                    if (p == WRITE_PERMISSION) {
                        disableEditing = false
                        break
                    }
                }
            }

            if (disableEditing) {
                configurationBuilder.disableAnnotationEditing()
            }


            val instantAcivityBuilder = InstantPdfActivityIntentBuilder.fromInstantDocument(context, serverUrl, token)

            // Set before the activity starts; onDestroy clears it only while it still equals this
            // document's id.
            tl.activeInstantDocumentId = documentId

            // activityClass makes the intent open this subclass, so the overrides below handle the
            // Instant callbacks.
            val instantActivityIntent = instantAcivityBuilder
                    .configuration(configurationBuilder.build())
                    .activityClass(MBInstantPDFActivity::class)
                    .build()

            // Callback and CSRF values may be null; execAnnotationCallback handles both cases.
            instantActivityIntent.putExtra(JWTTOKEN, token)
            instantActivityIntent.putExtra(ANNOTATION_CALLBACK, annotationCallback)
            instantActivityIntent.putExtra(CSRF_TOKEN, csrfToken)
            context.startActivity(instantActivityIntent)
        }

    }

    /**
     * Kept so onSyncError can reauthenticate with the same token.
     */
    private var jwtToken: String? = null
    private var csrfToken: String? = null
    private var annotationCallback: String? = null
    /**
     * Whole creator claim map; updateAnnotationLock reads its "fullAccess" entry.
     */
    private var annotationCreator: HashMap<String, Any> = HashMap()
    private var annotationCreatorName: String? = null
    /**
     * Only a Double value from the claim is used; any other type falls back to the manager's
     * annotationAuthorId.
     */
    private var annotationCreatorId: Double? = null
    /**
     * True from onSyncStarted until onSyncFinished or onSyncError.
     */
    private var isSyncing = false
    /**
     * Set by edits made while editing outside a sync; onSyncFinished consumes it and fires the
     * callback.
     */
    private var needsSyncAnnotationChanges = false
    /**
     * While true, notifyInstantError shows nothing; onSyncFinished and onAuthenticationFinished
     * reset it.
     */
    private var isError = false
    private var isAuthenticating = false
    private lateinit var localeManager: LocaleManager
    private var inEditing = false

    /**
     * A null document counts as not needing sync. Any of the three pending states makes
     * onBackPressed ask before leaving.
     */
    private fun documentNeedsSyncing(): Boolean {
        // check document state if we need to wait
        val state = pdfFragment.document?.documentState
        return state?.equals(InstantDocumentState.DIRTY) ?: false ||
                state?.equals(InstantDocumentState.RECEIVING_CHANGES) ?: false ||
                state?.equals(InstantDocumentState.SENDING_CHANGES) ?: false
    }

    /**
     * Drops the settings entry from the toolbar menu.
     */
    override fun onGenerateMenuItemIds(menuItems: MutableList<Int>): MutableList<Int> {
        menuItems.remove(PdfActivity.MENU_OPTION_SETTINGS)
        return menuItems
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tl = (applicationContext as MainApplication).tlManager

        jwtToken = intent.getStringExtra(JWTTOKEN)
        annotationCallback = intent.getStringExtra(ANNOTATION_CALLBACK)
        csrfToken = intent.getStringExtra(CSRF_TOKEN)

        jwtToken?.let {
            val jwt = JWT(it)
            // Same name fallback as in showInstantDocument, but the whole map is also kept for the
            // fullAccess check.
            annotationCreator = (jwt.getClaim(CREATOR).asObject(HashMap::class.java) ?: HashMap<String, Any>()) as HashMap<String, Any>
            annotationCreatorName = annotationCreator["name"] as? String
            if (annotationCreatorName == null) {
                annotationCreatorName = tl.annotationAuthor
            }
            annotationCreatorId = annotationCreator["id"] as? Double
            if (annotationCreatorId == null) {
                annotationCreatorId = tl.annotationAuthorId
            }
        }

        localeManager = LocaleManager.getInstance(applicationContext as MainApplication, tl.currentLocale)

        pdfFragment.addOnAnnotationEditingModeChangeListener(object : AnnotationManager.OnAnnotationEditingModeChangeListener {
            override fun onChangeAnnotationEditingMode(controller: AnnotationEditingController) {
            }

            // Hides the left buttons and thumbnail bar while editing. Exiting restores only the
            // buttons; the bar stays hidden until a tap toggles it back.
            override fun onEnterAnnotationEditingMode(controller: AnnotationEditingController) {
                findViewById<FrameLayout>(R.id.pdfInstantLeftButtonContainer).visibility = View.GONE
                findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility = View.GONE
                inEditing = true
            }

            override fun onExitAnnotationEditingMode(controller: AnnotationEditingController) {
                findViewById<FrameLayout>(R.id.pdfInstantLeftButtonContainer).visibility = View.VISIBLE
                inEditing = false
            }
        })

        pdfFragment.addDocumentListener(object : DocumentListener {
            // A tap on an empty spot toggles the thumbnail bar, and a tap on an annotation hides
            // it. The result comes from the listener's default.
            override fun onPageClick(document: PdfDocument, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?, clickedAnnotation: Annotation?): Boolean {
                if (clickedAnnotation == null) {
                    if (findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility == View.VISIBLE) {
                        animateThumbnailBar(0.0f)
                    } else {
                        animateThumbnailBar(1.0f)
                    }
                } else {
                    animateThumbnailBar(0.0f)
                }
                return super.onPageClick(document, pageIndex, event, pagePosition, clickedAnnotation)
            }

            override fun onDocumentClick(): Boolean {
                if (findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility == View.VISIBLE) {
                    animateThumbnailBar(0.0f)
                } else {
                    animateThumbnailBar(1.0f)
                }
                return super.onDocumentClick()
            }
        })

        pdfFragment.addOnAnnotationSelectedListener(object : AnnotationManager.OnAnnotationSelectedListener {
            override fun onAnnotationSelected(annotation: Annotation, annotationCreated: Boolean) {
            }

            // An annotation with a different creator name goes through the lock check. An unnamed
            // or own annotation is stamped with this user's name and creatorId, and pending
            // changes are marked. Returning true lets selection proceed; the lock flags set on the
            // annotation decide what can be edited.
            override fun onPrepareAnnotationSelection(controller: AnnotationSelectionController, annotation: Annotation, annotationCreated: Boolean): Boolean {
                if (annotation.creator != null && annotation.creator != annotationCreatorName) {
                    updateAnnotationLock(annotation)
                } else {
                    annotation.creator = annotation.creator ?: annotationCreatorName
                    if (annotationCreatorId != null) {
                        val creatorId = annotationCreatorId!!.toInt()
                        if (annotation.customData == null) {
                            // Written only when no custom data exists yet. org.json accepts the
                            // unquoted key, so an id of 42.0 becomes {"creatorId": 42}.
                            annotation.customData = JSONObject("{creatorId: $creatorId}")
                        }
                        // Becomes true only while editing outside a sync; otherwise it keeps its
                        // earlier value, and only onSyncFinished clears it.
                        needsSyncAnnotationChanges = inEditing && !isSyncing || needsSyncAnnotationChanges
                    }
                }
                return true
            }
        })

        pdfFragment.addOnAnnotationUpdatedListener(object : AnnotationProvider.OnAnnotationUpdatedListener {
            override fun onAnnotationUpdated(annotation: Annotation) {
                // Updates and removals follow the same rule; creations and z-order changes do not
                // mark anything.
                needsSyncAnnotationChanges = inEditing && !isSyncing || needsSyncAnnotationChanges
            }

            override fun onAnnotationRemoved(annotation: Annotation) {
                needsSyncAnnotationChanges = inEditing && !isSyncing || needsSyncAnnotationChanges
            }

            override fun onAnnotationZOrderChanged(p0: Int, p1: MutableList<Annotation>, p2: MutableList<Annotation>) {
            }

            override fun onAnnotationCreated(annotation: Annotation) {
            }
        })

        // Routes the close button through onBackPressed so the pending-sync prompt applies.
        findViewById<ImageButton>(R.id.pdfInstantCloseButton).setOnClickListener {
            onBackPressed()
        }

    }


    /**
     * Alpha 1 shows the bar and alpha 0 hides it. The bar is made visible before fading in so the
     * fade can be seen; when the animation ends, a fully transparent bar is set to GONE.
     */
    private fun animateThumbnailBar(alpha: Float) {
        val thumbContainer = findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar)

        if (alpha > 0.0f) {
            findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility = View.VISIBLE
        }

        thumbContainer.animate().alpha(alpha).setListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator?) {
                if (findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).alpha == 0.0f) {
                    findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility = View.GONE
                } else {
                    findViewById<PdfThumbnailBar>(R.id.pspdf__activity_thumbnail_bar).visibility = View.VISIBLE
                }
            }
        })
    }


    override fun onDocumentLoaded(document: PdfDocument) {

        // Pad the top of the fragment container by the action bar's height.
        val typedValue = TypedValue()
        // When the theme has no actionBarSize attribute, the padding is left as it was.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // Converts the complex dimension to pixels; for example, 56dp at density 2.0 gives 112
            // px.
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
            val fragmentContainer = findViewById<FrameLayout>(R.id.pspdf__activity_fragment_container)
            fragmentContainer.setPadding(fragmentContainer.paddingLeft, actionBarHeight, fragmentContainer.paddingRight, fragmentContainer.paddingBottom)
        }

        super.onDocumentLoaded(document)
    }

    /**
     * Called for annotations created by someone else on selection, and for every annotation once
     * the document becomes clean.
     */
    fun updateAnnotationLock(annotation: Annotation) {
        val lockedFlags = EnumSet.of(AnnotationFlags.LOCKED, AnnotationFlags.LOCKEDCONTENTS)
        // Full access counts only when the creator map holds Boolean true.
        val fullAccess = annotationCreator["fullAccess"] as? Boolean == true
        // Only an Int stored under creatorId is used; a value of another type counts as null here.
        val creatorId = annotation.customData?.get("creatorId") as? Int
        // Example: with creatorId 7 stored and a user id of 9.0, the annotation is locked even
        // when the names match. With no creatorId, the name decides: creator "A" and user "B"
        // locks it, while a matching name leaves it open.
        var isAnnotationCreatorMatched = annotation.creator != null && annotation.creator == annotationCreatorName
        // Lock annotations the current user neither created nor has full access to
        if ((creatorId == null || creatorId.toDouble() != annotationCreatorId) &&
                !fullAccess &&
                (creatorId != null || !isAnnotationCreatorMatched) &&
                (!annotation.flags.contains(AnnotationFlags.LOCKED) ||
                        !annotation.flags.contains(AnnotationFlags.LOCKED))) {
            annotation.flags.addAll(lockedFlags)
            // Sets the flags to exactly LOCKED and LOCKEDCONTENTS, replacing any other flags the
            // annotation had.
            annotation.flags = lockedFlags
        }

    }

    /**
     * Runs the lock check over annotations of every type. A missing document or annotation
     * provider does nothing.
     */
    fun assignAnnotationFlags() {
        val set = EnumSet.allOf(AnnotationType::class.java)
        document?.let {
            val annotProv = it.annotationProvider
            annotProv?.getAllAnnotationsOfType(set)?.let {
                for (annotation in it) {
                    updateAnnotationLock(annotation)
                }
            }
        }
    }

    /**
     * Posts to the callback URL from inside the session web view. JSONObject.quote turns the URL
     * and token into JavaScript string literals. With no CSRF token, the script reads it from the
     * page's csrf-token meta tag instead. A null callback sends nothing, and a failed script is
     * only logged.
     */
    fun execAnnotationCallback() {
        val tl = (applicationContext as MainApplication).tlManager
        TLLog.d("sync annotation callback")
        annotationCallback?.let {
            var js = """
  var xhr = new XMLHttpRequest();
  var xcsrfToken = ${if (csrfToken == null) "document.querySelector('meta[name=\"csrf-token\"]').getAttribute('content')" else JSONObject.quote(csrfToken)};
  xhr.open("POST", ${JSONObject.quote(it)}, true);
  xhr.setRequestHeader("x-csrf-token", xcsrfToken);
  xhr.send();
  true;
  """
            TLWebView.runJavascriptWithEval(tl.session.webView, js, { result, _, error ->
                if (!result) {
                    TLLog.d("Error: ${error?.message}")
                }
            })
        }
    }

    override fun onDestroy() {
        val tl = (applicationContext as MainApplication).tlManager
        // Another document opened later may have replaced the id, so it is cleared only when it
        // still names this one.
        if (tl.activeInstantDocumentId == document?.instantDocumentDescriptor?.documentId) {
            tl.activeInstantDocumentId = null
        }
        super.onDestroy()
    }

    /**
     * While changes are pending, a dialog offers to wait or close. Waiting keeps the screen open;
     * choosing close leaves through the default back handling.
     */
    override fun onBackPressed() {
        if (documentNeedsSyncing()) {
            showOkCancelDialog(this, null,
                    localeManager.getString(R.string.instant_needs_sync),
                    localeManager.getString(R.string.wait),
                    localeManager.getString(R.string.close)) { wait ->
                if (!wait) {
                    super.onBackPressed()
                }
            }
        } else {
            // without having to wait and sync documents
            super.onBackPressed()
        }
    }

    /**
     * Reports the failure, then closes the screen.
     */
    override fun onAuthenticationFailed(instantDocument: InstantPdfDocument, error: InstantException) {
        super.onAuthenticationFailed(instantDocument, error)
        notifyInstantError(error)
        finish()
    }

    /**
     * Resetting both flags lets a later failure be reported and allows another reauthentication.
     */
    override fun onAuthenticationFinished(instantDocument: InstantPdfDocument, validJwt: String) {
        super.onAuthenticationFinished(instantDocument, validJwt)
        isError = false
        isAuthenticating = false
    }

    override fun onDocumentStateChanged(instantDocument: InstantPdfDocument, state: InstantDocumentState) {
        super.onDocumentStateChanged(instantDocument, state)
        // Reapplies the locks once local and server changes have settled.
        if (state == InstantDocumentState.CLEAN) {
            assignAnnotationFlags()
        }
    }

    override fun onSyncError(instantDocument: InstantPdfDocument, error: InstantException) {
        super.onSyncError(instantDocument, error)
        isSyncing = false
        // An authentication failure with a token and no reauthentication in progress retries once
        // with the intent's token. Other errors, including a failing retry, are reported. A null
        // document ends the handler without any notice.
        if (jwtToken != null && error.errorCode == InstantErrorCode.AUTHENTICATION_FAILED && !isAuthenticating) {
            val currentDocument = document ?: return
            if (isAuthenticating) return
            isAuthenticating = true
            try {
                currentDocument.reauthenticateWithJwt(jwtToken!!)
            } catch (e: InstantException) {
                notifyInstantError(e)
            }
        } else {
            notifyInstantError(error)
        }
    }

    override fun onSyncStarted(instantDocument: InstantPdfDocument) {
        super.onSyncStarted(instantDocument)
        isSyncing = true
        TLLog.d("Sync started")
    }

    /**
     * Fires the callback at most once for each batch of pending changes; the flag is cleared
     * before the call.
     */
    override fun onSyncFinished(instantDocument: InstantPdfDocument) {
        super.onSyncFinished(instantDocument)
        isSyncing = false
        TLLog.d("Sync finished")
        isError = false

        if (needsSyncAnnotationChanges) {
            needsSyncAnnotationChanges = false
            execAnnotationCallback()
        }
    }

    override fun onDocumentCorrupted(instantDocument: InstantPdfDocument) {
        super.onDocumentCorrupted(instantDocument)
        // Deletes the local copy of the corrupted document before closing.
        instantDocument.removeLocalStorage()
        finish()
    }

    override fun onDocumentInvalidated(instantDocument: InstantPdfDocument) {
        super.onDocumentInvalidated(instantDocument)
        finish()
    }


    /**
     * Reports only the first error until isError is reset. User cancellation and an already
     * running sync are ignored without setting isError. Lost access shows a dialog that closes the
     * screen when dismissed with OK. Other errors show a long toast, but only when the error has a
     * localized message.
     */
    private fun notifyInstantError(error: InstantException) {
        if (isError) return

        if (error.errorCode == InstantErrorCode.USER_CANCELLED) {
            // the user canceled the activity manually
            return
        }
        if (error.errorCode == InstantErrorCode.ALREADY_SYNCING) {
            return
        }

        isError = true
        val message = error.localizedMessage

        when (error.errorCode) {
            InstantErrorCode.INVALID_JWT, InstantErrorCode.AUTHENTICATION_FAILED -> {
                val message = localeManager.getString(R.string.instant_access_lost)
                showOkDialog(this, null, localeManager.getString(R.string.instant_access_lost),
                        localeManager.getString(R.string.ok)) {
                    finish()
                }
            }
            else -> {
                if (message != null) {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
