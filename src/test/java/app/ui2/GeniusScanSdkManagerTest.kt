/*
 * Takes the scan manager from the app's Hilt component and expects getApiKey to return null,
 * without throwing, when the app has no licence key.
 */
package app.ui2

import app.injection.AppComponent
import co.quarira.mobilemanagebac.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class GeniusScanSdkManagerTest {

    @Test
    fun withNoLicenceKeyTheScannerGetsNoKeyInsteadOfFailing() {
        val app = RuntimeEnvironment.getApplication()
        val manager = ((app as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as AppComponent)
            .scanManagerProvider.get()

        assertNull(runBlocking { manager.getApiKey(app) })
    }
}
