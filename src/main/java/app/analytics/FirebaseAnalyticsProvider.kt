/*
 * Supplies the Firebase Analytics instance to AmplitudeLogger's lazy property, so it is obtained
 * only when first needed.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase

object FirebaseAnalyticsProvider : () -> FirebaseAnalytics {
    override fun invoke(): FirebaseAnalytics {
        return Firebase.analytics
    }
}
