/*
 * Holds the state an Instant PDF screen works with (JWT, callback URL, document id and title,
 * scale, coordinates, extras) as mutable fields, and can wipe the Instant client's on-device
 * storage for the endpoint kept in the router's shared preferences.
 */
package co.quarira.mobilemanagebac.external.activities.pdf

import app.pdf.annotation.AnnotationRepository
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import com.pspdfkit.instant.client.InstantClient
import app.ui2.NativeUrlRouter
import app.basevm.BaseViewModel

public class MBInstantPDFActivityViewModel(
    public val rentenixManager: RentenixManager,
    public val annotationRepository: AnnotationRepository?,
    public val activityRouter: NativeUrlRouter,
) : BaseViewModel() {

    /** The Instant JWT the screen opened with, and the URL to call once annotations synced. */
    public var artifyJwt: String? = null
    public var authCallback: String? = null
    public var documentId: String? = null
    public var documentTitle: String? = null
    public var pageScale: Double? = null
    /**
     * These have no initial value, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var valueX: String
    public lateinit var valueY: String
    public var extras: HashMap<String, Any> = hashMapOf()

    internal fun clearLocalStorage(context: MBInstantPDFActivity) {
        val serverEndpoint = activityRouter.mbSharedPreferences.getString("pspdfkitInstantEndpoint")
        // With no stored endpoint, no client is created and nothing is removed.
        if (serverEndpoint != null) {
            val client = InstantClient.create(context, serverEndpoint)
            client.removeLocalStorage()
        }
    }
}
