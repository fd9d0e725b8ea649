/*
 * Routes an incoming share intent, whether it arrives at creation or is delivered later, after
 * extracting its files and storing them on the application's tlManager. The same Intent object is
 * retargeted with setClass, so its extras carry over unchanged. It goes to MainActivity when no
 * share account is stored, when tlManager is null, or when the manager's state is not Initialized;
 * otherwise the manager's mainActivity opens the share page directly. The activity finishes on
 * every path.
 */
package co.quarira.mobilemanagebac.ui.share

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.MainApplication
import co.quarira.mobilemanagebac.RNModules.TLManagerState
import co.quarira.mobilemanagebac.util.Memory
import co.quarira.mobilemanagebac.util.extension.extractSharedFiles
import timber.log.Timber

/**
 * This activity extracts the shared files from the incoming intent and forwards them
 * either to the share page or to the MainActivity.
 */
class ShareForwardingActivity : AppCompatActivity() {

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val files  = extractSharedFiles(intent, applicationContext)
        Timber.d("Shared files: ${files.size}")
        val clearIntent: Intent
        (applicationContext as MainApplication).run {
            // When tlManager is null the files are not stored anywhere, and the null check below
            // sends the intent to MainActivity.
            tlManager?.sharedFiles = files
        }
        if (Memory.getString(applicationContext, "shareAccount").isNullOrEmpty()) {

            clearIntent = intent
            clearIntent.setClass(applicationContext, MainActivity::class.java)
            startActivity(clearIntent)
        }
        else if ((applicationContext as MainApplication).tlManager == null) {
            clearIntent = intent
            clearIntent.setClass(applicationContext, MainActivity::class.java)
            startActivity(clearIntent)
        }
        else
        {
            clearIntent = intent
            clearIntent.setClass(this@ShareForwardingActivity, ShareActivity::class.java)
            (applicationContext as MainApplication).run {
                val tlmanager = tlManager!!
                when(tlmanager.state) {
                    // In this branch the retargeted intent is not started, and if mainActivity is
                    // null no page opens at all.
                    TLManagerState.Initialized -> tlmanager.mainActivity?.launchSharePage(files = files.toTypedArray())
                    else -> {
                        clearIntent.setClass(applicationContext, MainActivity::class.java)
                        startActivity(clearIntent)
                    }
                }
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }
}
