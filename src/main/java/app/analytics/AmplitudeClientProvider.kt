package app.analytics

import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration

/**
 * Builds the tracking client from the logger's context when the lazy property first reads it.
 */
class AmplitudeClientProvider(private val owner: AmplitudeLogger) : () -> Amplitude {
    override fun invoke(): Amplitude {
        return Amplitude(Configuration(AMPLITUDE_API_KEY, owner.context))
    }
}

/** The Amplitude project key is not in this source tree; events reach the project set here. */
private const val AMPLITUDE_API_KEY = ""
