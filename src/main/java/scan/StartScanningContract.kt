/*
 * Launches StartScanningActivity with a key string and reads the scanned document's Uri from its
 * result.
 */
package scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import co.quarira.scanner.StartScanningActivity

class StartScanningContract : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent {
        // The contract input travels as the KEY_GENIUS_API_KEY extra.
        return Intent(context, StartScanningActivity::class.java).putExtra("KEY_GENIUS_API_KEY", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return if (resultCode == Activity.RESULT_OK) {
            // From API 33 (TIRAMISU) the typed getParcelableExtra is used, older versions the
            // deprecated one; both read KEY_RESULT_SCAN, the extra ScanResultCallback writes.
            if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT)
                intent?.getParcelableExtra("KEY_RESULT_SCAN", Uri::class.java)
            else @Suppress("DEPRECATION")
                intent?.getParcelableExtra<Uri>("KEY_RESULT_SCAN")
        } else {
            // Any non-OK code, and an OK result without the extra, yield null.
            null
        }
    }
}
