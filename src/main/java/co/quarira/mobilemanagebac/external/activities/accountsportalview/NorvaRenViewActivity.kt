/*
 * Hosts the portal web view screen. It applies the locale to the base context and shows a splash
 * screen only on a fresh launch. It also locks phones to portrait, removes the title bar and hides
 * the status bar.
 */
package co.quarira.mobilemanagebac.external.activities.accountsportalview

import norvaren.NorvaRenActivityBase
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.config.LocaleHelper
import co.quarira.mobilemanagebac.R
import app.network.DeviceInfoTracker
import javax.inject.Inject

class NorvaRenViewActivity : NorvaRenActivityBase() {

    @Inject
    lateinit var deviceManager: DeviceInfoTracker

    /**
     * Hands the context returned by LocaleHelper.attachLocale to the superclass instead of the raw
     * base context.
     */
    override fun attachBaseContext(base: Context) {
        val context = LocaleHelper.attachLocale(base)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null saved state means the activity is being recreated, so the app theme is set
        // directly and no splash screen is installed. Either step has to run before
        // super.onCreate.
        if (savedInstanceState != null)
            setTheme(R.style.AppTheme)
        else
            installSplashScreen()

        super.onCreate(savedInstanceState)
        // Tablets keep any orientation, while every other device is fixed to portrait.
        if (deviceManager.isTablet().not())
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_accounts_portal_view)
        // API 30 and above hide the status bar through the insets controller, and older versions
        // fall back to the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        else
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
    }

}
