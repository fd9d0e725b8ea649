/*
 * Routes in-app "local.mobileapp" URLs to native screens and opens Instant PDF documents. The
 * companion object decides whether a URL is native and launches the Accounts Portal web view.
 * routeNativeUrl parses a native URL's path and query and either opens that view or posts a
 * document-scan action to the main thread. openInstantPdf decodes a JWT for the document id,
 * annotation author and permissions, and builds a viewer configuration. It then launches
 * MBInstantPDFActivity and clears other locally stored Instant documents. currentDocumentId and
 * the shared MBInstantPDFActivity.pendingTokens keep the same document or token from launching
 * twice.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import co.quarira.mobilemanagebac.util.params
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.baseactivity.BaseActivity
import app.events.model.ContentWrapper
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewActivity
import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivity
import co.quarira.mobilemanagebac.rentenix.data.RentenixManagerProvider
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import com.auth0.android.jwt.JWT
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.activity.UserInterfaceViewMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.instant.client.InstantClient
import com.pspdfkit.instant.exceptions.InstantException
import com.pspdfkit.instant.ui.InstantPdfActivityIntentBuilder
import com.pspdfkit.preferences.PSPDFKitPreferences
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import secure.prefs.SecurePrefs
import java.net.URL
import java.util.HashMap

/**
 * Holds the secure preferences that openInstantPdf reads the user name, user id and Instant
 * endpoint from.
 */
class NativeUrlRouter(
    val mbSharedPreferences: SecurePrefs,
    val contentWrapper: ContentWrapper
) {

    companion object {
        /**
         * Checks if the provided URL is a known native URL.
         *
         * @param url The URL string to check.
         * @return True if the URL is a known native URL, false otherwise.
         */
        fun isNativeUrl(url: String): Boolean {
            // Check if it's a MobileAPP native URL and if its ID is supported
            return if (url.startsWith("https://local.mobileapp/native")) {
                val fragment = url.replace("https://local.mobileapp/native", "").substringBefore("?")
                fragment in RentenixManagerProvider.supportedLocalViews
            }
            // Check if it's an Accounts Portal service URL
            else if (url.startsWith("https://local.mobileapp/accounts_portal_service")) {
                true // Accounts Portal service URLs are always considered native
            }
            else {
                false
            }
        }


        /**
         * Opens the Accounts Portal View Activity.
         *
         * @param context The context to start the activity from.
         * @param data A map containing the necessary data for the Accounts Portal (url, title, closeOnReturnToBaseDomain).
         * @param needAuthorization Whether authorization is needed to be passed to the next view.
         */
        fun openNorvaRen(context: Context, data: Map<String, Any?>, needAuthorization: Boolean) {
            val url = data["url"] as? String
            val title = data["title"] as? String
            // A missing or non-Boolean value falls back to false.
            val closeOnReturnToBaseDomain = data["closeOnReturnToBaseDomain"] as? Boolean ?: false

            // If either url or title is absent or not a String, nothing is started and the caller
            // gets no signal.
            if (url != null && title != null) {
                val intent = Intent(context, NorvaRenViewActivity::class.java).apply {
                    // CLEAR_TOP finishes any activities above an existing NorvaRenViewActivity in
                    // the task instead of stacking a new one on top.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("url", url)
                    putExtra("title", title)
                    putExtra("closeOnReturnToBaseDomain", closeOnReturnToBaseDomain)
                    putExtra("needAuthorization", needAuthorization)
                    // Pass the agent string to the Accounts Portal activity
                    RentenixManager.AGENT_STRING(context)?.let {
                        putExtra("agentString", it)
                    }
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Stores the document_id claim of the last Instant document whose launch intent was built.
     * openInstantPdf skips everything, cleanup included, while a token names this same id.
     */
    var currentDocumentId: String? = null // guard for repeated PSPDFKit launches

    /**
     * Analyzes the given URL and routes to the appropriate native view or action.
     *
     * @param activity The current activity.
     * @param url The URL to route.
     */
    fun routeNativeUrl(activity: BaseActivity, url: URL) {
        val context = activity

        // Check if it's a native URL before proceeding
        if (isNativeUrl(url.toString())) {
            // For "/native/document_scanner" the path becomes "/document_scanner". The Accounts
            // Portal path has no "/native" and passes through unchanged.
            val fragment = url.path.replace("/native", "")

            when (fragment) {
                "/accounts_portal_service" -> {
                    val extra = url.params()
                    // Only "url" is checked here. openNorvaRen also needs "title", or it does
                    // nothing.
                    if (extra.containsKey("url")) {
                        openNorvaRen(context, extra, true)
                    }
                }
                "/document_scanner" -> {
                    val extra = url.params()
                    if (extra.containsKey("uploadURL") ) {
                        // This local url shadows the URL parameter, so the scan action receives
                        // the upload target rather than the router URL.
                        val url = extra["uploadURL"] as String
                        // The router itself is passed to the action, so the action can call back
                        // into this instance.
                        BaseActivity.MainThread.postToMainThread(ScanDocumentAction(activity, this, url))
                    } else
                        BaseActivity.MainThread.postToMainThread(ScanDocumentAction(activity, this, null))
                } // "https://local.mobileapp/native/document_scanner?uploadURL=..."
            }
        }
    }

    fun openInstantPdf(context: Context, token: String, callbackUrl: String?, csrfToken: String?) {
        val userName = mbSharedPreferences.getString("user_full_name")
        val userId = mbSharedPreferences.getInt("user_id", -1)
        val pspdfkitInstantEndpoint = mbSharedPreferences.getString("pspdfkitInstantEndpoint")
        // Requires a stored endpoint and a token whose document_id differs from the last launched
        // one. The JWT is decoded again at each claim lookup below.
        if (pspdfkitInstantEndpoint != null && currentDocumentId != JWT(token).getClaim("document_id").asString()) {
            // A token already in the shared pending list skips the launch, but the local-storage
            // cleanup below still runs.
            if (MBInstantPDFActivity.pendingTokens.indexOf(token) == -1) {
                MBInstantPDFActivity.pendingTokens += token
                // With a claim such as {"name":"Ana"}, the author becomes "Ana". A missing claim,
                // a non-map claim, or a map without a String "name" falls back to the stored
                // user_full_name.
                val annotationCreator = when(val annotationCreatorClaim = JWT(token).getClaim("annotationCreator").asObject(HashMap::class.java)) {
                    is HashMap<*,*> -> (annotationCreatorClaim
                            as? HashMap<String, *>)?.get("name") as? String ?: userName
                    else -> userName
                }

                val pspdfkitPreferences = PSPDFKitPreferences.get(context)
                // Writes the global PSPDFKit preference only when the value changes.
                if (pspdfkitPreferences.annotationCreator != annotationCreator) {
                    pspdfkitPreferences.setAnnotationCreator(annotationCreator)
                }
                val documentId = JWT(token).getClaim("document_id").asString()
                val configuration = PdfActivityConfiguration.Builder(context)
                    .disableDocumentInfoView()
                    .enabledAnnotationTools(PdfConfiguration.Builder().build().enabledAnnotationTools.apply {
                        add(AnnotationTool.INSTANT_COMMENT_MARKER)
                    })
                    .setUserInterfaceViewMode(UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_MANUAL)
                    .layout(R.layout.activity_mbinstantpdf)
                    .scrollDirection(PageScrollDirection.VERTICAL)
                    .scrollMode(PageScrollMode.CONTINUOUS)
                    .apply {
                        // Editing stays enabled only when permissions is the string "all" or an
                        // array containing "write". For example, ["read","write"] is editable,
                        // while ["read"] or a missing claim gives a read-only viewer.
                        val isReadOnly = !(JWT(token).getClaim("permissions").asString() == "all" || (JWT(token).getClaim("permissions").asArray(String::class.java) as Array<String>?)?.contains("write") ?: false)
                        if (isReadOnly) {
                            disableAnnotationEditing()
                        }
                    }
                    .build()

                // A failed document lookup skips the launch but still runs the local storage cleanup below
                val builder = try {
                    InstantPdfActivityIntentBuilder.fromInstantDocument(
                        context,
                        pspdfkitInstantEndpoint,
                        token
                    )
                } catch (e: InstantException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // Drops the token from the pending list so a later call with the same token
                    // can try again.
                    MBInstantPDFActivity.pendingTokens = MBInstantPDFActivity.pendingTokens.filterNot { it == token }.toTypedArray()
                    null
                }

                if (builder != null) {
                    // Set only once a builder exists, so a failed lookup does not block a retry of
                    // the same document.
                    currentDocumentId = documentId

                    val intent = builder.configuration(configuration)
                        .activityClass(MBInstantPDFActivity::class)
                        .build()

                    // Token, callback, CSRF token and author details travel with the intent. The
                    // author id is -1 when no user_id is stored.
                    intent.putExtra("INSTANTDOCUMENT.TOKEN", token)
                    intent.putExtra("INSTANTDOCUMENT.CALLBACK", callbackUrl)
                    intent.putExtra("INSTANTDOCUMENT.CSRF", csrfToken)
                    intent.putExtra("INSTANTDOCUMENT.ANNOTATION_AUTHOR", userName)
                    intent.putExtra("INSTANTDOCUMENT.ANNOTATION_AUTHOR_ID", userId)
                    context.startActivity(intent)
                }
            }
            // Re-reads the endpoint and deletes the local storage of every stored Instant document
            // except the one this token names.
            mbSharedPreferences.getString("pspdfkitInstantEndpoint")?.let { endpoint ->
                val instantClient = InstantClient.create(context, endpoint)
                val t = JWT(token)
                instantClient.localDocumentDescriptors.forEach { descriptor ->
                    if (descriptor.documentId != t.getClaim(
                            "document_id"
                        ).asString()
                    ) {
                        instantClient.removeLocalStorageForDocument(descriptor.documentId)
                    }
                }
            }
        }
    }
}
