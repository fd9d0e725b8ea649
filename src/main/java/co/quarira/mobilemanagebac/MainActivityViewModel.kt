/*
 * Coordinates the main screen's state from login changes, account data, school guidance,
 * notification counts and full-screen requests. The init block wires listeners to the login state
 * and time zone reloads, then starts menu, guidance, unread-count, full-screen and token work.
 * Each piece of state is a MutableStateFlow with a read-only StateFlow view. One-off UI events
 * pass through a channel exposed as eventFlow. Account data flows from observeMessages into a time
 * zone update and then into loadAccountInfoEmit.
 */
package co.quarira.mobilemanagebac

import app.account.AccountRepository
import app.account.ApiManagerHolder
import app.account.LogoutUseCase
import androidx.lifecycle.viewModelScope
import app.basevm.BaseViewModel
import app.chatactions.ChatManager
import app.chatactions.SettingsManager
import co.quarira.mobilemanagebac.account.data.AccountEntity
import co.quarira.mobilemanagebac.account.data.PamojaSchoolGuidanceEntity
import co.quarira.mobilemanagebac.account.data.dto.SchoolResponse
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.login.data.AuthRepository
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import app.config.TimeZoneConfigurationManager
import app.base.UiEvent
import app.injection.checkChatFeatureAvailability
import app.injection.checkFcmToken
import app.injection.changeFullscreen
import app.injection.loadSubMenus
import app.injection.loadLoginData
import app.injection.setupAfterLogin
import app.injection.getNnmToken
import app.injection.UnreadNotificationCountListener
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.ui2.UserRoleResolver
import app.ui2.UnreadNotificationsManager
import mnn.MnnRepository
import solmevio.HomeUseCase
import app.network.DownloadFileManager
import app.account2.AccountKeyFormatter
import preferences.SharedPreferencesHolder
import secure.prefs.SecurePrefs
import account.repository.SchoolApi
import app.school.SchoolKey

/**
 * All dependencies are public vals, and helpers such as setupAfterLogin or loadSubMenus receive
 * the whole instance rather than single values.
 */
class MainActivityViewModel(
    val sessionRepository: HomeUseCase,
    val accountRepository: AccountRepository,
    val logoutUseCase: LogoutUseCase,
    val sharedPreferencesHolder: SharedPreferencesHolder,
    val mbSharedPreferences: SecurePrefs,
    val onBoardingManager: AccountKeyFormatter,
    val rolesManager: UserRoleResolver,
    val serviceLocator: ApiManagerHolder,
    val mnnRepository: MnnRepository,
    val chatManager: ChatManager,
    val unreadNotificationsManager: UnreadNotificationsManager,
    val settingsManager: SettingsManager,
    val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    val authRepository: AuthRepository,
    val rentenixManager: RentenixManager,
    val featureFlags: DownloadFileManager
) : BaseViewModel() {

    /**
     * Returns the same object as mbSharedPreferences, so writes through either name reach the same
     * store.
     */
    val sharedPreferences: SecurePrefs
        get() = mbSharedPreferences
    val shareAccountManager: AuthRepository
        get() = authRepository
    var initialized = false
    val accountResult = MutableStateFlow<GeneralResult<AccountEntity>>(GeneralResult.init())
    val itemList = MutableStateFlow<List<Int>>(emptyList())
    /**
     * Read-only view of itemList; only code holding itemList can change the list.
     */
    val items: StateFlow<List<Int>> = itemList
    val isLoadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = isLoadingState
    val pamojaGuideState = MutableStateFlow<PamojaSchoolGuidanceEntity?>(null)
    val pamojaGuide: StateFlow<PamojaSchoolGuidanceEntity?> = pamojaGuideState
    val unreadCountState = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = unreadCountState
    val titleResState = MutableStateFlow(R.string.title_inbox)
    val titleRes: StateFlow<Int> = titleResState
    /**
     * A rendezvous channel: send suspends until a collector takes the event, and receiveAsFlow
     * hands each event to just one collector.
     */
    val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // Only a true emission reloads the account; false values are ignored, and the listener
        // lives as long as viewModelScope.
        timeZoneConfigurationManager.shouldReloadAccount
            .onEach { shouldReload ->
                if (shouldReload) {
                    loadAccountInfo()
                }
            }
            .launchIn(viewModelScope)
        launchSafely {
            // collectLatest cancels the block still running for an older login value when a new
            // one arrives.
            authRepository.loginState.collectLatest { isLoggedIn ->
                if (isLoggedIn) {
                    baseScope.launch { setupAfterLogin(this@MainActivityViewModel) }
                    loadAccountInfo()
                    launchSafely { checkFcmToken(this@MainActivityViewModel) }
                    launchSafely { loadLoginData(this@MainActivityViewModel) }
                    sendEvent(ReloadEvent())
                    launchSafely { getNnmToken(this@MainActivityViewModel) }
                    // Reset the usage permissions prompt when the stored build version differs
                    val savedVersion = synchronized(mbSharedPreferences) {
                        // A missing key falls back to the current version, so a first install does
                        // not count as a version change.
                        mbSharedPreferences.getString("APP_BUILD_VERSION") ?: "2.18.1"
                    }
                    // With "2.17.0" stored, the comparison differs, USAGE_PERMISSIONS_SHOWED
                    // becomes false, and the prompt can show again.
                    if (savedVersion != "2.18.1") {
                        mbSharedPreferences.putBoolean("USAGE_PERMISSIONS_SHOWED", false)
                    }
                    // Written on every login so the next comparison sees the current version.
                    mbSharedPreferences.putString("APP_BUILD_VERSION", "2.18.1")
                    // Launched after the flag write, so the check reads the reset value.
                    launchSafely { checkUsagePermissionsDialogShow(this@MainActivityViewModel) }
                }
            }
        }
        // These run at creation whether or not the user is logged in.
        launchSafely { loadSubMenus(this@MainActivityViewModel, false) }
        handlePamojaGuide()
        launchSafely { UnreadNotificationCountListener(this@MainActivityViewModel).collectUnreadCount() }
        launchSafely { changeFullscreen(this@MainActivityViewModel, rentenixManager.isFullScreenModeActive) }
        launchSafely { getNnmToken(this@MainActivityViewModel) }
    }

    /**
     * Each resume starts another collection of account data and refreshes the FCM and NNM tokens.
     */
    override fun onResume() {
        loadAccountInfo()
        launchSafely { checkFcmToken(this@MainActivityViewModel) }
        launchSafely { getNnmToken(this@MainActivityViewModel) }
    }

    /**
     * Answers of the usage permissions dialog, sent to the server the same way the account screen
     * does: accepting also switches usage tracking on.
     */
    fun onUsagePermissionsAllow() {
        launchSafely {
            accountRepository.acceptUsageTrackingAgreement().doOnSuccess {
                accountRepository.activateUsageTracking()
            }
        }
    }

    fun onUsagePermissionsNotAllow() {
        launchSafely { accountRepository.rejectUsageTrackingAgreement() }
    }

    /** Shows or hides the bottom navigation for a web screen entering or leaving full screen. */
    fun setFullScreen(fullscreen: Boolean) {
        launchSafely { changeFullscreen(this@MainActivityViewModel, fullscreen) }
    }

    fun refreshData(isPullToRefresh: Boolean) {
        baseScope.launch { checkChatFeatureAvailability(this@MainActivityViewModel) }
    }

    /**
     * Marker events without data; collectors tell them apart by type.
     */
    class ReloadEvent : UiEvent
    class NavigateEvent : UiEvent
    class ShowUsagePermissionsEvent : UiEvent

    fun sendEvent(event: UiEvent) {
        // Launching here keeps callers from suspending while the channel waits for a collector.
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }

    fun handlePamojaGuide() {
        val isLoggedIn = mbSharedPreferences.getBoolean("user_logged_in", false)
        val localGuide = pamojaGuideState.value
        // Fetch only for a logged-in user without guidance yet, or when the stored guidance is enabled
        if ((!isLoggedIn || localGuide != null) && localGuide?.needRestrictions != true) {
            return
        }
        launchSafely {
            // A SchoolApi service is created from the current apiManager on every call.
            val schoolApi = serviceLocator.apiManager.createService(SchoolApi::class.java)
            val result = executeRequest { schoolApi.getSchool() }
            result.doOnSuccess { school ->
                if (school.source?.schoolKey == SchoolKey.PAMOJA) {
                    launchSafely { saveGuidance(school) }
                } else {
                    // Non-Pamoja schools get guidance with needRestrictions false, so later calls
                    // return early.
                    launchSafely { pamojaGuideState.value = PamojaSchoolGuidanceEntity(false) }
                }
            }
        }
    }

    /**
     * A null account leaves the guidance state unchanged.
     */
    private suspend fun saveGuidance(response: SchoolResponse) {
        val account = accountRepository.fetchAccount()
        if (account != null) {
            var options = 0
            var complete = 0
            account.pamojaDataPrivacy?.forEach { _, v ->
                options += 1
                // parseBoolean is true only for "true" in any letter case; any other value,
                // including null, counts as incomplete.
                if (java.lang.Boolean.parseBoolean(v)) {
                    complete += 1
                }
            }
            // Three entries with two "true" values give options 3, complete 2 and restrict true; a
            // null map gives 0 and 0, so no restriction.
            val restrict = options != complete
            val prev = pamojaGuideState.value
            // The guide shows only when the previous state needed restrictions and this one no
            // longer does.
            val showGuide = prev?.needRestrictions == true && !restrict
            pamojaGuideState.value =
                PamojaSchoolGuidanceEntity(restrict, showGuide, complete, options, response.name)
        }
    }

    fun loadAccountInfo() {
        // Collection runs in baseScope until the flow ends or the scope is cancelled.
        baseScope.launch {
            accountRepository.observeMessages().collect { result ->
                timeZoneConfigurationManager.updateTimeZone(result.data?.currentTimeZone)
                // The time zone is updated first, possibly with null, and then the result goes to
                // loadAccountInfoEmit.
                viewModelScope.launch { loadAccountInfoEmit(this@MainActivityViewModel, result) }
            }
        }
    }
}
