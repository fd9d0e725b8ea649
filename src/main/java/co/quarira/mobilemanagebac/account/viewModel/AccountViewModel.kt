/*
 * Builds the account screen's state by collecting three repository streams that start at creation:
 * account, menu and notification results. Each result is written to its own state flow, and a
 * shared loading flag is cleared only when none of the three still reports loading. An account
 * result also passes its time zone to the time-zone manager before it is published. Loading roles
 * and logging out are handed to helper objects that get this view model and emit on its event
 * flows.
 */
package co.quarira.mobilemanagebac.account.viewModel

import app.account.AccountRepository
import androidx.lifecycle.SavedStateHandle
import auth.EndpointConfig
import app.basevm.BaseViewModel
import co.quarira.mobilemanagebac.account.data.AccountEntity
import co.quarira.mobilemanagebac.account.data.AccountMenuEntity
import co.quarira.mobilemanagebac.account.data.ChildEntity
import co.quarira.mobilemanagebac.account.data.MobileNotificationEntity
import co.quarira.mobilemanagebac.account.data.PamojaSchoolGuidanceEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import secure.prefs.SecurePrefs
import app.ui2.UserRoleResolver
import preferences.SharedPreferencesHolder
import app.submission3.SubmissionUploadManager
import app.config.TimeZoneConfigurationManager
import app.account.coroutines.LogoutHandler
import app.account.coroutines.RolesLoader

class AccountViewModel(
    savedStateHandle: SavedStateHandle,
    val accountRepository: AccountRepository,
    val endpointManager: EndpointConfig,
    val mbSharedPreferences: SecurePrefs,
    val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    val submissionUploadManager: SubmissionUploadManager,
    val rentenixManager: RentenixManager,
    rolesManager: UserRoleResolver,
    val settingsStore: SharedPreferencesHolder?,
) : BaseViewModel() {

    /**
     * Read from secure preferences once, when the view model is built, so later changes to the
     * stored value are not seen here.
     */
    val shareHost = mbSharedPreferences.getString("shareHost")

    /**
     * Resolved once at construction and may be null.
     */
    val userRoles: String? = rolesManager.getRoleName()

    /**
     * Starting as loading(true) stops updateLoadingState from clearing the flag before this stream
     * has sent its first result.
     */
    private val _accountState = MutableStateFlow<GeneralResult<AccountEntity>>(GeneralResult.loading(true))
    val accountState get() = _accountState

    private val _menuState = MutableStateFlow<GeneralResult<List<AccountMenuEntity>>>(GeneralResult.loading(true))
    val menuState get() = _menuState

    /**
     * With no replay, a value emitted while nothing is collecting is dropped, so the screen must
     * be collecting before fetchRoles runs.
     */
    private val _accountEvents = MutableSharedFlow<GeneralResult<List<ChildEntity>>>()
    val accountEvents get() = _accountEvents

    private val _menuEvents = MutableSharedFlow<GeneralResult<Unit>>()
    val menuEvents get() = _menuEvents

    private val _accountLoading = MutableStateFlow(false)
    val accountLoading get() = _accountLoading

    private val _menuLoading = MutableStateFlow(false)
    val menuLoading get() = _menuLoading

    /**
     * Falls back to false when the argument is missing from the saved state.
     */
    val isPamojaGuide: Boolean = savedStateHandle.get<Boolean>("PAMOJA_GUIDE") ?: false
    val pamojaEntity: PamojaSchoolGuidanceEntity? = savedStateHandle.get<PamojaSchoolGuidanceEntity>(
        "KEY_PAMOJA_ENTITY")

    private val _notificationState = MutableStateFlow<GeneralResult<MobileNotificationEntity>>(GeneralResult.loading(true))
    val notificationState get() = _notificationState

    init {
        // The flag is raised before any collection starts, and only updateLoadingState clears it
        // again.
        setLoading(true)
        launchSafely {
            loadData()
        }
    }

    val navigationEvents = MutableSharedFlow<String?>()
    val uiEvents = MutableSharedFlow<Boolean>()

    /**
     * Each stream is collected in its own coroutine, so one that is slow or never finishes does
     * not hold back the other two.
     */
    override fun loadData() {
        launchSafely {
            accountRepository.observeMessages().collect { result ->
                handleAccountResult(result)
            }
        }

        launchSafely {
            accountRepository.getCalendarEvents().collect { result ->
                handleMenuResult(result)
            }
        }

        launchSafely {
            accountRepository.observeNotifications().collect {
                handleNotification(it)
            }
        }
    }

    /** Loads the demo roles; each result comes on [accountEvents]. */
    fun fetchRoles() = launchSafely { RolesLoader(this@AccountViewModel).load() }

    /**
     * With a coursework submission still uploading, its name comes on [navigationEvents] (the
     * user is asked first); otherwise false comes on [uiEvents] and the logout goes on.
     */
    fun onLogoutClick() = launchSafely { LogoutHandler(this@AccountViewModel).onLogout() }

    private fun handleAccountResult(result: GeneralResult<AccountEntity>) {
        val accountEntity = result.data
        // The time zone is updated before the state is published, so observers of accountState
        // already see the new zone.
        timeZoneConfigurationManager.updateTimeZone(accountEntity?.currentTimeZone)
        _accountState.value = result
        updateLoadingState()
    }

    private fun handleMenuResult(result: GeneralResult<List<AccountMenuEntity>>) {
        _menuState.value = result
        updateLoadingState()
    }

    private fun handleNotification(it: GeneralResult<MobileNotificationEntity>) {
        _notificationState.value = it
        updateLoadingState()
    }

    // Clears the loading flag once the account, menu and notification results have all finished loading.
    private fun updateLoadingState() {
        // For example, if the account and notification results have arrived but the menu is still
        // loading, the flag stays raised until the menu result comes in.
        if (!_accountState.value.isLoading &&
            !_menuState.value.isLoading &&
            !_notificationState.value.isLoading
        ) setLoading(false)
    }

}
