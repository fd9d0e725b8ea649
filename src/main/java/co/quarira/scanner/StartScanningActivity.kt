/*
 * Launches ScanningActivity with the forwarded key extra and registers a ScanResultCallback under
 * request code 1001. The scan result then comes back to this activity as a new intent. onNewIntent
 * reads the request and result codes from the extras, removes the matching callback from
 * resultCallbacks and invokes it once. onResume finishes this launcher once ExportStateViewModel
 * reports exporting.
 */
package co.quarira.scanner

import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import co.quarira.mobilemanagebac.R
import activities.ScanSession
import scan.ExportStateViewModel
import scan.ScanResultCallback

class StartScanningActivity : AppCompatActivity(){
    private val viewModelHolder = ViewModelLazy(ExportStateViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    /**
     * An immutable map that is replaced on each add or remove. Keys are request codes; values
     * receive the result code and the returning intent.
     */
    private var resultCallbacks = mapOf<Int, (resultCode: Int, data: Intent?) -> Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        val genius_api_key: String = intent.extras?.getString("KEY_GENIUS_API_KEY") ?: ""
        val intent = Intent(this, ScanningActivity::class.java).apply{
            putExtra("KEY_GENIUS_API_KEY", genius_api_key)
        }

        // Register the callback
        val activityResultCallback = ScanResultCallback(this@StartScanningActivity)
        // The callback is found later only if the SCAN_ACTIVITY_REQUEST_KEY extra in onNewIntent
        // carries this same 1001.
        resultCallbacks = resultCallbacks.plus(1001 to activityResultCallback)
        // The scan's page list answers this request key once it is exported or closed.
        ScanSession.instance = ScanSession().apply { requestKey = 1001 }

        startActivity(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val requestCodeParamKey = "SCAN_ACTIVITY_REQUEST_KEY"
        val resultCodeParamKey = "CUSTOM_ACTIVITY_REQUEST_RESULT"

        // A missing request code means there is nothing to deliver
        if (intent != null && intent.getIntExtra(requestCodeParamKey, 0) == 0) {
            // A request code of 0, which is also the value when the extra is absent, cancels and
            // finishes without calling any callback.
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        val requestCode = intent?.getIntExtra(requestCodeParamKey, 0)
        val resultCode = intent?.getIntExtra(resultCodeParamKey, 0)

        /** Check that the necessary data exist */
        if (requestCode == null || resultCode == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        // The callback is removed before it is invoked, so a repeated intent with the same code
        // finds nothing. An unknown code goes straight to super.onActivityResult.
        val callback = resultCallbacks[requestCode]
        if (callback != null) {
            resultCallbacks = resultCallbacks.minus(requestCode)
            callback.invoke(resultCode, intent)
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onResume() {
        super.onResume()

        // Once exporting is true, any later resume closes this launcher.
        val isExportedFormat = viewModelHolder.value.exporting
        if (isExportedFormat) finish()
    }
}
