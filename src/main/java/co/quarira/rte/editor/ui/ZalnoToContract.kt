/*
 * Packs the editor's input into Intent extras that open ZalnoToActivity, and reads the edited text
 * back when that activity finishes. createIntent writes each InputData field under a string key.
 * InputDataUnpacker.unpack reads the same keys from the received Bundle to rebuild InputData, so
 * the key names on both sides must stay in step.
 */
package co.quarira.rte.editor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import rte.EditorMode

class ZalnoToContract : ActivityResultContract<ZalnoToContract.InputData, String?>() {
    override fun createIntent(context: Context, input: InputData): Intent {
        return Intent(context, ZalnoToActivity::class.java).apply {
            putExtra("KEY_TITLE", input.title)
            putExtra("KEY_CONTENT", input.content)
            // The mode is sent as its enum ordinal, and unpack maps it back by index into
            // EditorMode.values(), so both sides must share the same enum order.
            putExtra("KEY_MODE", input.mode.ordinal)
            putExtra("KEY_HOST", input.host)
            putExtra("KEY_USER_AGENT", input.userAgent)
            putExtra("KEY_AUTH_TOKEN", input.authToken)
            putExtra("KEY_URL_PARAMS", input.urlParams)
            putExtra("KEY_SCANNER_GENIUS_API_KEY", input.scannerGeniusApiKey)
        }
    }

    /**
     * Returns null when the activity finished with any code other than RESULT_OK, and also when no
     * result Intent came back.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getStringExtra("KEY_RESULT_CONTENT")
        } else {
            null
        }
    }

    data class InputData(
        val title: String,
        val content: String,
        val mode: EditorMode,
        val host: String,
        val userAgent: String,
        val authToken: String,
        val scannerGeniusApiKey: String,
        val urlParams: HashMap<String, String>,
    ) {
        object InputDataUnpacker {
            /**
             * A missing string extra becomes an empty string and a missing mode becomes ordinal 0,
             * which is the first EditorMode. urlParams falls back to an empty map when it is
             * absent or is not a HashMap.
             */
            fun unpack(bundle: Bundle): InputData {
                return InputData(
                    title = bundle.getString("KEY_TITLE", ""),
                    content = bundle.getString("KEY_CONTENT", ""),
                    mode = EditorMode.values()[bundle.getInt("KEY_MODE", 0)],
                    host = bundle.getString("KEY_HOST", ""),
                    userAgent = bundle.getString("KEY_USER_AGENT", ""),
                    authToken = bundle.getString("KEY_AUTH_TOKEN", ""),
                    scannerGeniusApiKey = bundle.getString("KEY_SCANNER_GENIUS_API_KEY", ""),
                    urlParams = bundle.getSerializable("KEY_URL_PARAMS") as? HashMap<String, String>
                        ?: hashMapOf(),
                )
            }
        }
    }
}
