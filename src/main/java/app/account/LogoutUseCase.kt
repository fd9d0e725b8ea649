/*
 * Ends the user session. invoke records the logout reason to analytics and Crashlytics, then
 * launches a coroutine on the application scope. That coroutine revokes the push token and the
 * session on the server, resets network, MNN and chat clients, empties caches and wipes the
 * database. Without waiting for it, the same call removes session, profile, filter and host keys
 * from secure preferences, and also the stored locale. The launch returns at once, so the
 * coroutine's steps may still be running when invoke returns.
 */
package app.account

import android.util.Log
import androidx.core.os.bundleOf
import app.analytics.AmplitudeLogger
import app.chatactions.ChatManager
import app.chatactions.ChatNotificationsManager
import app.config.LocaleHelper
import app.network.NativeComponentsRepository
import app.network.NetworkManager
import app.reference.ReferenceRepository
import app.submission3.SubmissionUploadManager
import app.ui2.UserRoleResolver
import auth.DeleteFcmAction
import auth.LogoutAction
import calendar.CalendarRepository
import co.quarira.mobilemanagebac.data.database.MBDataBase
import co.quarira.mobilemanagebac.login.data.AuthRepository
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mnn.MnnApiManager
import secure.prefs.SecurePrefs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class LogoutUseCase constructor(
    val authRepository: AuthRepository,
    val calendarRepository: CalendarRepository,
    val networkManager: NetworkManager,
    val mnnApiManager: MnnApiManager,
    val referenceRepository: ReferenceRepository,
    val nativeComponentsRepository: NativeComponentsRepository,
    val mbSharedPreferences: SecurePrefs,
    val rolesManager: UserRoleResolver,
    val submissionUploadManager: SubmissionUploadManager,
    val chatNotificationsManager: ChatNotificationsManager,
    val chatManager: ChatManager,
    val mbDataBase: MBDataBase,
    val analyticTrackingManager : AmplitudeLogger,
    val applicationScope: CoroutineScope,
    val coroutineDispatcher: CoroutineDispatcher
) {
   /**
    * The reason becomes the analytics event property and the message of the recorded exception,
    * e.g. invoke("token_expired") logs "logout" with reason=token_expired.
    */
   operator fun invoke(reason: String) {
        val firebaseEventProperties = bundleOf("reason" to reason)

        analyticTrackingManager.logFirebaseEvent(
            bundle = firebaseEventProperties,
            key = "logout",
        )

        // Records a constructed IllegalArgumentException so each logout appears as a non-fatal
        // report; nothing is thrown.
        FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException(reason))

          // This try only catches failures from launch itself; exceptions inside the coroutine
          // body surface through applicationScope, not here.
          try {
              applicationScope.launch {
                  // The server-side FCM token is deleted only when one is stored, and before the
                  // session logout request.
                  mbSharedPreferences.getString("fcm_token")?.let { executeRequest(DeleteFcmAction(authRepository, it)) }

                  executeRequest(LogoutAction(authRepository))

                  Log.d("NetworkManager", "LOGOUT")
                  // Flags the API and upload clients for recreation instead of rebuilding them
                  // here.
                  networkManager.needsRecreateApi = true
                  networkManager.needsRecreateUpload = true

                  Timber.d("LOGOUT")
                  // The safe call makes a null tokenJob read as inactive, so cancel runs only on a
                  // live job.
                  if (mnnApiManager.tokenJob?.isActive == true) {
                      mnnApiManager.tokenJob?.cancel()
                  }
                  MnnApiManager.needToRecreate = true
                  referenceRepository.logout()

                  nativeComponentsRepository.actionItemsCache.clear()

                  nativeComponentsRepository.nativeComponents.clear()

                  // Pending Amplitude events are flushed first, then optOut stops further
                  // tracking.
                  analyticTrackingManager.amplitudeClient.flush()
                  analyticTrackingManager.amplitudeClient.configuration.optOut = true
                calendarRepository.refresh()
                submissionUploadManager.cancelAllSubmissionUploads()

                chatNotificationsManager.deleteAllNotifications()
                  chatManager.disconnect()
                  // Switches to coroutineDispatcher so the table wipe runs there rather than on
                  // applicationScope's own dispatcher.
                  withContext(coroutineDispatcher) {
                      mbDataBase.clearAllTables()

                  }

              }
            // Logged as soon as launch returns, not when the coroutine completes.
            Timber.i("LogoutUseCase applicationScope finished")
        } catch (e : Exception){
            Timber.d("LogoutUseCase exception > $e")
        }

        // The role keys live in the resolver's own preferences instance, so they are removed
        // through it.
        rolesManager.mbSharedPreferences.remove("USER_ROLE")
        rolesManager.mbSharedPreferences.remove("ROLE_ID")
        mbSharedPreferences.remove("KEY_UPCOMING_FILTER")
        mbSharedPreferences.remove("fcm_token_need_to_update")
        mbSharedPreferences.remove("shareToken")
        mbSharedPreferences.remove("user_logged_in")
        mbSharedPreferences.remove("user_full_name")
        mbSharedPreferences.remove("user_first_name")
        mbSharedPreferences.remove("user_initials")
        mbSharedPreferences.remove("USER_JOB_TITLE")
        mbSharedPreferences.remove("user_photo")
        mbSharedPreferences.remove("user_photo")
        mbSharedPreferences.remove("child_id")
        mbSharedPreferences.remove("child_photo")
        mbSharedPreferences.remove("child_name")
        mbSharedPreferences.remove("KEY_URL_TIMETABLES")
        // The quick lock key is built once and then reused from the cache
        if (com.google.gson.internal.QuickLockKeyHolder.key == null) {
            // Must run before user_id and shareHost are removed below, since the key embeds both;
            // e.g. host h and user 42 give key_quick_lock_h_42, and a missing user_id gives
            // key_quick_lock_h_-1.
            com.google.gson.internal.QuickLockKeyHolder.key = "key_quick_lock_" + mbSharedPreferences.getString("shareHost") + "_" + mbSharedPreferences.getInt("user_id", -1)
        }
        // Non-null here because the branch above fills it when it is null.
        mbSharedPreferences.remove(com.google.gson.internal.QuickLockKeyHolder.key!!)
        // Cleared so the next session builds its key from its own host and user id.
        com.google.gson.internal.QuickLockKeyHolder.key = null
        mbSharedPreferences.remove("user_id")
        mbSharedPreferences.remove("KEY_USER_TIME_ZONE")
        mbSharedPreferences.remove("KEY_USER_TIME_ZONE_SHOW_DIALOG")
        mbSharedPreferences.remove("user_profile_path")
        mbSharedPreferences.remove("FILTER_ARCHIVED_ROSTER_CLASS_ALL")
        mbSharedPreferences.remove("FILTER_ARCHIVED_ROSTER_CLASS")
        mbSharedPreferences.remove("FILTER_ARCHIVED_ROSTER_GROUP")
        mbSharedPreferences.remove("FILTER_ARCHIVED_ROSTER_YEAR_GROUP")
        mbSharedPreferences.remove("TIMEZONE_CALENDAR")
        mbSharedPreferences.remove("DEMO_COOKIE")
        mbSharedPreferences.remove("CHAT_IS_AVAILABLE")
        mbSharedPreferences.remove("oauth_log_in_method")
        mbSharedPreferences.remove("USAGE_PERMISSIONS_SHOWED")
        mbSharedPreferences.remove("KEY_PORTFOLIO_ROSTER_FILTER_GRADES")
        mbSharedPreferences.remove("KEY_PORTFOLIO_ROSTER_FILTER_CLASSES")

        mbSharedPreferences.remove("token_type")
        mbSharedPreferences.remove("shareToken")
        mbSharedPreferences.remove("shareAccount")
        mbSharedPreferences.remove("shareSchoolID")
        mbSharedPreferences.remove("shareAccount")
        mbSharedPreferences.remove("shareHost")
        mbSharedPreferences.remove("MNN_TOKEN")
        mbSharedPreferences.remove("MNN_HOST")

        if (LocaleHelper.preferences == null) {
            Timber.d("Shared Preferences is not initialized")
        }
        // When preferences is null the safe calls skip the locale removal; otherwise commit writes
        // it synchronously.
        LocaleHelper.preferences?.edit()?.remove("shareLocale")?.commit()

        Timber.i("LogoutUseCase done")
    }
}
