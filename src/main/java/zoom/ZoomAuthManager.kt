package zoom

import android.content.Context
import app.baseactivity.BaseActivity
import app.ui2.NativeUrlRouter
import java.net.URL

/**
 * Opens the page on which the user pairs their Zoom account with the school, so meeting links can
 * be generated for events. The screen that asked re-checks the pairing once the user comes back.
 */
class ZoomAuthManager {

    /**
     * A native link (accounts portal) goes through the router; any other link opens in the
     * accounts-portal web screen with the user's session, which closes itself once Zoom sends the
     * user back to the school's domain. Without a hosting activity or a link nothing happens.
     */
    fun authorize(activityRouter: NativeUrlRouter, context: Context?, url: String?) {
        // Routing and opening a screen both need an activity; any other context ends the call
        // without effect.
        val activity = context as? BaseActivity ?: return
        val link = url ?: return
        if (NativeUrlRouter.isNativeUrl(link)) {
            activityRouter.routeNativeUrl(activity, URL(link))
        } else {
            // The final true and the map entries are passed to the router as given; the map names
            // the link, the title and the close-on-return rule.
            NativeUrlRouter.openNorvaRen(
                activity,
                mapOf("url" to link, "title" to "Zoom", "closeOnReturnToBaseDomain" to true),
                true
            )
        }
    }
}
