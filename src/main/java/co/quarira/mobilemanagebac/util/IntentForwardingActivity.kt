/*
 * Receives an intent carrying a URI, passes that URI as a string to MainActivity under the extra
 * INTENT_KEY_URL, then finishes itself. A first launch and a new intent delivered to an existing
 * instance both take this path.
 */
package co.quarira.mobilemanagebac.util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.config.LocaleHelper

class IntentForwardingActivity : AppCompatActivity() {

    /**
     * Wraps the base context with the saved locale before the activity inflates any resources.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.attachLocale(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the activity is recreated, the theme is set directly instead of installing the
        // splash screen again.
        if (savedInstanceState != null) {
            setTheme(R.style.AppTheme)
        } else {
            // Install the splash screen with the implementation matching the platform version
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)
        val uri = intent.data

        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("INTENT_KEY_URL", uri.toString())
        startActivity(intent)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uri = intent.data

        // This local shadows the parameter, so from here intent names the outgoing MainActivity
        // intent.
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("INTENT_KEY_URL", uri.toString())
        startActivity(intent)
        finish()
    }
}
