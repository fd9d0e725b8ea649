package scanning

import android.app.Application
import callback.ScannerCallback
import classfiles.AudioTrackState

/**
 * The document scanner's dependencies: its settings store (from [module]) over [application], and
 * the factory its screens take their view models from.
 */
class DocumentScanner(private val module: ScannerCallback, private val application: Application) {

    /** One settings store for every view model this scanner makes. */
    private val preferencesStorage by lazy { module.providePreferencesStorage(application) }

    /** A view-model factory for the scanner's screens. */
    fun create(): AudioTrackState = AudioTrackState { preferencesStorage }
}
