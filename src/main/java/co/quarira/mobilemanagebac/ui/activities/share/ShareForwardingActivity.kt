/*
 * Receives share intents, pulls the shared files out of them, and forwards the files either to the
 * share page of an already running main activity or, by relaunching the same intent, to
 * MainActivity. The activity finishes after handling each intent, arriving through onCreate or
 * onNewIntent, so it never stays on screen.
 */
package co.quarira.mobilemanagebac.ui.activities.share

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.MainApplication
import co.quarira.mobilemanagebac.RNModules.TLManagerState
import co.quarira.mobilemanagebac.util.Memory
import co.quarira.mobilemanagebac.util.extension.extractSharedFiles
import timber.log.Timber

class ShareForwardingActivity : AppCompatActivity() {

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val shared = extractSharedFiles(intent, applicationContext)
        Timber.d("Shared files: ${shared.size}")

        val app = applicationContext as MainApplication
        val mbtl = app.tlManager
        // The files are handed to the manager before routing, so the next screen can read them. If
        // there is no manager, this step is skipped.
        mbtl?.setSharedFiles(shared)
        if (Memory.getString(applicationContext, "shareAccount").isNullOrEmpty()) {
            intent.setClass(applicationContext, MainActivity::class.java)
            startActivity(intent)
        } else {
            if ((applicationContext as MainApplication).tlManager != null) {
                intent.setClass(this, ShareActivity::class.java)
                val tlManager = (applicationContext as MainApplication).tlManager
                // The share page opens directly only when the manager is Initialized. If its main
                // activity is null at that point, nothing is launched at all.
                if (tlManager.state == TLManagerState.Initialized) {
                    val mainActivity = tlManager.mainActivity
                    mainActivity?.launchSharePage(shared.toTypedArray())
                } else {
                    intent.setClass(applicationContext, MainActivity::class.java)
                    startActivity(intent)
                }
            } else {
                intent.setClass(applicationContext, MainActivity::class.java)
                startActivity(intent)
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }
}
