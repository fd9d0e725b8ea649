/*
 * Creates the Amplitude client on first use of AmplitudeLogger's lazy property, reading the API
 * key from resources through the owner's context.
 */
package app.analytics

import co.quarira.mobilemanagebac.R
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration

class AmplitudeClientProvider(private val owner: AmplitudeLogger) : () -> Amplitude {
    override fun invoke(): Amplitude {
        return Amplitude(Configuration(owner.context.getString(R.string.amplitude_api_key), owner.context))
    }
}
