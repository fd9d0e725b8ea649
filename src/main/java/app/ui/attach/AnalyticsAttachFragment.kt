/*
 * Fragment base that gives subclasses an injected AmplitudeLogger for analytics events.
 */
package app.ui.attach

import app.analytics.AmplitudeLogger
import javax.inject.Inject

open class AnalyticsAttachFragment : ComponentFragmentBase() {

    @Inject
    lateinit var analyticTrackingManager: AmplitudeLogger
}
