package app.analytics

import tracking.TrackingClient
import tracking.TrackingConfig

/**
 * Builds the tracking client from the logger's context when the lazy property first reads it.
 */
class AmplitudeClientProvider(private val owner: AmplitudeLogger) : () -> TrackingClient {
    override fun invoke(): TrackingClient {
        return TrackingClient(TrackingConfig(owner.context))
    }
}
