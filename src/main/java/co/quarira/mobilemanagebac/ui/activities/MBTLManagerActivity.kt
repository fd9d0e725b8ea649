/*
 * Base activity that closes itself when it is restored after the application's tlManager has gone,
 * and passes the device-credential screen's result code on to the application.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import co.quarira.mobilemanagebac.MainApplication

open class MBTLManagerActivity : AppCompatActivity() {
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val app = applicationContext as MainApplication
        if (app.tlManager == null) {
            finish()
        }
    }

    /**
     * Only request code 20003 is forwarded; the safe cast skips it when the application is not a
     * MainApplication.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the device credential confirmation screen
        if(requestCode == 20003) {
            (application as? MainApplication)?.dismissDeviceCredentialWithActivityResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
