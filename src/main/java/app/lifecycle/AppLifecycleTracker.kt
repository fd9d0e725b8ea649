/*
 * Tracks when the whole app moves between foreground and background by counting started
 * activities, and applies session rules read from secure preferences each time it returns to the
 * foreground. On return it may log out after inactivity, log out or show the biometric prompt for
 * quick lock, open stashed onboarding features, refresh unread counts and activate usage tracking
 * in the application scope. On leaving, it stores the background timestamp that the next return
 * compares against.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import app.account.AccountRepository
import app.account.LogoutUseCase
import app.account2.AccountKeyFormatter
import app.ui2.UnreadNotificationsManager
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.biometric.BioMetricAuthenticationActivity
import co.quarira.mobilemanagebac.biometric.BiometricUtil
import co.quarira.mobilemanagebac.login.ui.LoginActivity
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import secure.prefs.SecurePrefs

/**
 * Receives activity lifecycle callbacks; logoutUseCase and accountRepository are public because
 * LogOutWithMessageAction and UsageTrackingActivation reach them through this tracker.
 */
class AppLifecycleTracker(val logoutUseCase: LogoutUseCase,
                          private val mbSharedPreferences: SecurePrefs,
                          private val onBoardingManager: AccountKeyFormatter,
                          private val biometricUtil: BiometricUtil,
                          private val unreadNotificationsManager: UnreadNotificationsManager,
                          val accountRepository: AccountRepository,
                          private val applicationScope: CoroutineScope) :
    Application.ActivityLifecycleCallbacks {

    /**
     * Started minus stopped activities, where 0 means background. Going from A to B starts B
     * (count 2) before stopping A (count 1), so the count never reaches 0 and no foreground work
     * runs.
     */
    private var startedActivityCount = 0

    private var quickLockKey: String? = null

    private var currentActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // the app comes to the foreground
        if (startedActivityCount == 0) {
            // The key is rebuilt on each foreground and cached in quickLockKey, so an account
            // change is picked up. With no user_id stored, -1 is used.
            val keyQuickLock = "key_quick_lock_${mbSharedPreferences.getString(
                "shareHost")}_${
                mbSharedPreferences.getInt(
                    "user_id",
                    -1
                )
            }".also { quickLockKey = it }

            val isQuickLockOn = mbSharedPreferences.getBoolean(keyQuickLock, false)

            val isUserLoggedIn = mbSharedPreferences.getBoolean(
                "user_logged_in", false
            )

            val keyMoveToBgTime = System.currentTimeMillis()

            // If no background time was ever stored, the default is the current time, so elapsed
            // time is about 0 and neither timeout below fires. The lock is on the preferences
            // object, the same monitor the write in onActivityStopped uses.
            val lastActiveTime = mbSharedPreferences.run {
                synchronized(this) {
                    prefs.getLong("key_move_to_bg_time", keyMoveToBgTime)
                }
            }

            // 1,200,000 ms is 20 minutes, so a return 1,500,000 ms after going to the background
            // logs out. The login screen itself is exempt.
            if (!mbSharedPreferences.getBoolean("remember_me", true)
                && mbSharedPreferences.getBoolean("user_logged_in", false)
                && activity !is LoginActivity
                && System.currentTimeMillis() - lastActiveTime > 1200000L
            ) {
                // log out the user due to inactivity
                applicationScope.launch {
                    LogOutWithMessageAction(R.string.log_out_remember_me, this@AppLifecycleTracker, activity).perform()
                }
            }


            // Quick lock also needs a stored background time, so the first launch never prompts.
            if (isUserLoggedIn && isQuickLockOn && (synchronized(mbSharedPreferences) { mbSharedPreferences.prefs.contains("key_move_to_bg_time") })) {
                // With neither a weak biometric nor a device credential enrolled, no prompt can be
                // shown, so the user is logged out instead.
                if(biometricUtil.biometricManager.canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL) == BIOMETRIC_ERROR_NONE_ENROLLED){
                    // log out the user
                    applicationScope.launch {
                        LogOutWithMessageAction(R.string.biometric_disabled_error, this@AppLifecycleTracker, activity).perform()
                    }
                }
                else if (System.currentTimeMillis() - lastActiveTime > 120000L || mbSharedPreferences.getBoolean(
                        "KEY_LAST_TRY", false
                    )
                ) {
                    mbSharedPreferences.putBoolean("KEY_LAST_TRY", true)
                    activity.startActivity(Intent(activity, BioMetricAuthenticationActivity::class.java))
                }
            }


            // The flag is cleared before starting the screen, so the stashed features show only
            // once.
            if (onBoardingManager.needToShowStashedFeatures()){
                onBoardingManager.setNeedToShowStashedFeatures(false)
                Intent(activity, OnBoardingActivity::class.java).also {
                    it.putExtra("KEY_SHOW_STASHED_FEATURES", true)
                    activity.startActivity(it)
                }
            }
            unreadNotificationsManager.updateNotificationCount()

            applicationScope.launch {
                UsageTrackingActivation(this@AppLifecycleTracker).activate()
            }
        }

        startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--

        // the app goes to the background
        if (startedActivityCount == 0) {
            val keyMoveToBgTime = System.currentTimeMillis()
            // Stores the time under the same lock as the read; the next foreground measures both
            // timeouts from it.
            mbSharedPreferences.run {
                synchronized(this) {
                    prefs.edit().putLong(
                        "key_move_to_bg_time",
                        keyMoveToBgTime
                    ).apply()
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

}
