package app.base2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import co.quarira.mobilemanagebac.R
import scan.ScanPreferences

/**
 * [BaseActivity] provides the common methods which are used by the activities extending it
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Maps request codes to callbacks; each entry is removed once its result arrives, so a
     * callback runs at most once.
     */
    protected var permissionCallbacks = mapOf<Int, () -> Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A saved state means the activity is being recreated, so the normal theme is applied
        // directly and the splash screen is skipped.
        if (null != savedInstanceState) {
            setTheme(R.style.AppTheme)
        }
        else{
            // Android 12 and up use the platform splash screen, older versions use the fallback.
            installSplashScreen()
        }


        // Toasts from the view model's message flow are collected for this activity.
        lifecycleScope.launchWhenStarted {
            getViewModel()?.messageFlow?.let { messageFlow ->
                messageFlow.collect {
                    Toast.makeText(this@BaseActivity, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // The theme and splash screen are set before super.onCreate so they apply before any views
        // are created.
        super.onCreate(savedInstanceState)
    }

    /**
     * To set the SnackbarRootView
     * @param view custom view of the passing arg
     */
    abstract fun setSnackBarRootView(view: View)

    /**
     * To get the viewModel of the activity
     * @return viewModel of the activity
     */
    abstract fun getViewModel(): ScanPreferences

    /**
     * Final so subclasses cannot bypass the callback dispatch.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        permissionCallbacks[requestCode]?.let {
            // Removed before the grant check, so a denied request drops its callback.
            permissionCallbacks = permissionCallbacks - requestCode

            // From Android 10 the external storage permissions are not checked
            val requestPermissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissions.toList()
            }
            else {
                permissions.filter {
                    it != Manifest.permission.READ_EXTERNAL_STORAGE &&
                            it != Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
            }

            // The callback runs only when every relevant permission is granted; a single denial
            // skips it.
            if (requestPermissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
                it.invoke()
            }
        }
    }
}
