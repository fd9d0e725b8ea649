/*
 * Tests MBInstantPDFActivity opening a PSPDFKit Instant document that is already on the device,
 * launched the way the app's file sharing helper launches it. openDocument stores the endpoint and
 * the user in the component's context provider and writes a one-page PDF under the files directory
 * for that endpoint and doc-7. It then starts the helper's intent and waits until the activity
 * holds a document. Tests call the activity's sync and state callbacks directly and check
 * annotation authors, locks, the report sent to the callback URL, and the access-lost dialog.
 */
package co.quarira.mobilemanagebac.external.activities.pdf

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.ViewGroup
import app.injection.AppComponent
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.SchoolServer
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.instant.document.InstantDocumentState
import com.pspdfkit.instant.exceptions.InstantErrorCode
import com.pspdfkit.instant.exceptions.InstantException
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.preferences.PSPDFKitPreferences
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AppTestRunner::class)
class MBInstantPDFActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app's Hilt component, reached through the generated component manager, supplies the
     * providers the tests use.
     */
    private val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    @After
    fun forgetOpenedTokens() {
        // pendingTokens is static state, so tokens left by one test would reach the next.
        MBInstantPDFActivity.pendingTokens = emptyArray()
    }

    /**
     * JWT-shaped token: a base64url header and claims with no padding or line breaks, then a fixed
     * .signature part; the claims here name document doc-7.
     */
    private fun token(claims: String) = listOf("""{"alg":"HS256","typ":"JWT"}""", claims).joinToString(".") {
        Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    } + ".signature"

    /** Opens the Instant document the way the app's router does, once the document is on the device. */
    private fun openDocument(callbackUrl: String): MBInstantPDFActivity {
        val endpoint = "https://instant.school.example/"
        // The endpoint, user name and user id the activity reads; the annotation checks below
        // expect Ana Lee and 42.
        component.contextProvider.get().apply {
            putString("pspdfkitInstantEndpoint", endpoint)
            putString("user_full_name", "Ana Lee")
            putInt("user_id", 42)
        }
        // Puts the document on the device at a path built from the encoded endpoint and doc-7, so
        // it is present before the activity opens it.
        File(app.filesDir, "pspdfkit-instant/${Uri.encode(endpoint)}/doc-7@/document.pdf").apply {
            parentFile!!.mkdirs()
            writeText("%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 595 842] >> endobj\n%%EOF\n")
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        component.fileSharingHelperProvider.get()
            .openInstantPdf(caller, token("""{"document_id":"doc-7","permissions":"all"}"""), callbackUrl, "csrf-1")
        // The helper starts the Instant screen from caller; the shadow holds that intent, and !!
        // fails the test if none was started.
        val intent = shadowOf(caller).nextStartedActivity!!
        val activity = Robolectric.buildActivity(MBInstantPDFActivity::class.java, intent).setup().get()
        // Polls up to 1000 times with a 10 ms sleep, about ten seconds, idling the main looper
        // each time; on timeout it returns an activity with no document, and the caller's
        // document!! fails.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.document != null) return activity
            Thread.sleep(10)
        }
        return activity
    }

    /**
     * Tells every creation-mode listener on the document view that ink drawing has begun, as a
     * user picking the ink tool would, without going through the toolbar.
     */
    private fun MBInstantPDFActivity.enterAnnotationCreationMode() {
        val controller = object : AnnotationCreationController {
            override fun getActiveAnnotationTool() = AnnotationTool.INK
            override fun getActiveAnnotationToolVariant(): AnnotationToolVariant? = null
        }
        // The DocumentView is taken as the first child of the fragment's view; the cast fails
        // otherwise.
        val documentView = (pdfFragment.view as ViewGroup).getChildAt(0) as DocumentView
        documentView.getListeners(AnnotationManager.OnAnnotationCreationModeChangeListener::class.java)
            .forEach { it.onEnterAnnotationCreationMode(controller) }
    }

    @Test
    fun anAnnotationTheUserDrewIsSignedAndReportedToTheSchoolOnceSynced() {
        val server = SchoolServer.start()
        try {
            val activity = openDocument("https://${SchoolServer.host(server)}/api/mobile/documents/doc-7/annotated")
            val document = activity.document!!
            activity.enterAnnotationCreationMode()

            val drawn = Annotation(AnnotationType.INK, 0)
            document.annotationProvider.addAnnotationToPage(drawn)
            // Added in creation mode, the annotation takes the stored name as creator and the
            // stored id as creatorId.
            assertEquals("Ana Lee", drawn.creator)
            assertEquals(42, drawn.customData!!.getInt("creatorId"))

            // One empty response for the report the finished sync sends.
            server.enqueue(MockResponse())
            activity.onSyncStarted(document)
            activity.onSyncFinished(document)
            // Up to 200 rounds of idling the main looper and waiting 50 ms for a request;
            // firstNotNullOf throws if none arrives.
            val report = (1..200).firstNotNullOf {
                shadowOf(Looper.getMainLooper()).idle()
                server.takeRequest(50, TimeUnit.MILLISECONDS)
            }
            assertEquals("POST", report.method)
            // The report goes to the callback URL's path.
            assertEquals("/api/mobile/documents/doc-7/annotated", report.path)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun aNameLeftByAnEarlierDocumentGivesWayToThisDocumentsAuthor() {
        // A stale author from earlier use must be replaced by user_full_name when the document
        // opens.
        PSPDFKitPreferences.get(app).annotationCreator = "Old Name"

        openDocument("https://school.example/api/mobile/documents/doc-7/annotated")

        assertEquals("Ana Lee", PSPDFKitPreferences.get(app).annotationCreator)
    }

    @Test
    fun afterASyncOnlyTheUsersOwnAnnotationsStayEditable() {
        val activity = openDocument("https://school.example/api/mobile/documents/doc-7/annotated")
        val document = activity.document!!
        fun annotation(creator: String, creatorId: Int) = Annotation(AnnotationType.INK, 0).apply {
            this.creator = creator
            customData = JSONObject().put("creatorId", creatorId)
        }
        val own = annotation("Ana Lee", 42)
        val teachers = annotation("Mr Brown", 7)
        // Same name, other id: locking must go by creatorId, not by name.
        val sameNameOtherUser = annotation("Ana Lee", 8)
        listOf(own, teachers, sameNameOtherUser).forEach(document.annotationProvider::addAnnotationToPage)

        // A clean state, as after a sync, applies the locks.
        activity.onDocumentStateChanged(document, InstantDocumentState.CLEAN)

        assertFalse(own.hasFlag(AnnotationFlags.LOCKED))
        // Another user's annotations get both LOCKED and LOCKEDCONTENTS.
        assertTrue(teachers.flags.containsAll(listOf(AnnotationFlags.LOCKED, AnnotationFlags.LOCKEDCONTENTS)))
        assertTrue(sameNameOtherUser.hasFlag(AnnotationFlags.LOCKED))
    }

    @Test
    fun aSyncRejectedAgainAfterOneRetryTellsTheUserAccessIsLost() {
        val activity = openDocument("https://school.example/api/mobile/documents/doc-7/annotated")
        val document = activity.document!!
        val rejected = InstantException(InstantErrorCode.AUTHENTICATION_FAILED, "Authentication failed")

        // The first rejection is retried; only the second in a row shows the dialog.
        activity.onSyncError(document, rejected)
        activity.onSyncError(document, rejected)
        // Idles so the posted dialog shows.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.instant_access_lost), shadowOf(dialog).message.toString())
    }
}
