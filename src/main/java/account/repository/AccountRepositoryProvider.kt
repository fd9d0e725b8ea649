/*
 * Implements the account repository on top of a remote account API, secure preferences that hold
 * the current user and session, and a local parent-child table. Profile data is read straight from
 * preferences. Children, usage-tracking statuses and the raw account response come from an API
 * service that the factory builds on every call. Fetched children replace the stored parent-child
 * rows, and the parent check later looks those rows up. A role change rewrites the session keys in
 * preferences first and only then refreshes the calendar and reconnects chat.
 */
package account.repository

import app.account.AccountRepository
import app.analytics.AmplitudeLogger
import app.chatactions.ChatManager
import app.database.dao.ParentChildDao
import app.network.ApiServiceFactory
import app.ui2.UserRoleResolver
import calendar.CalendarRepository
import co.quarira.mobilemanagebac.account.data.AccountEntity
import co.quarira.mobilemanagebac.account.data.AccountMenuEntity
import co.quarira.mobilemanagebac.account.data.ChildEntity
import co.quarira.mobilemanagebac.account.data.MobileNotificationEntity
import co.quarira.mobilemanagebac.account.data.dto.AccountResponse
import co.quarira.mobilemanagebac.data.database.model.ParentChildDb
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import secure.prefs.SecurePrefs
import timber.log.Timber

class AccountRepositoryProvider @Inject constructor(
    internal val apiManager: ApiServiceFactory,
    private val calendarRepository: CalendarRepository,
    private val mbSharedPreferences: SecurePrefs,
    private val rolesManager: UserRoleResolver,
    private val chatManager: ChatManager,
    private val parentChildDao: ParentChildDao,
    private val analyticTrackingManager: AmplitudeLogger,
    private val applicationScope: CoroutineScope
) : AccountRepository {

    /**
     * Both fields start null, and nothing in this class assigns them.
     */
    internal var accountMenus: List<AccountMenuEntity>? = null
    internal var mobileNotification: MobileNotificationEntity? = null

    /**
     * Preferences are read again on every call, so the result reflects the latest writes, such as
     * the photo stored by getPage.
     */
    override fun getAccount(): AccountEntity {
        return getCurrentUser()
    }

    /**
     * Emits exactly one success holding the current user and then completes; later preference
     * changes are not re-emitted.
     */
    override fun observeMessages(): Flow<GeneralResult<AccountEntity>> = flow {
        emit(GeneralResult.success(getCurrentUser()))
    }

    /**
     * The collector is handed to getAccountMenuFlow, so whatever that function emits is what
     * subscribers receive.
     */
    override fun getCalendarEvents(): Flow<GeneralResult<List<AccountMenuEntity>>> = flow { getAccountMenuFlow(this) }

    /**
     * Emits only on success. A failed request completes the flow with no value, so collectors
     * cannot tell a failure from an empty stream.
     */
    override fun observeUsageTrackingPolicy(): Flow<Pair<ApprovalStatus, ActivationStatus>> =
        flow {
            val result = getSchool()
            if (result is NetworkResult.Success) {
                emit(result.data)
            }
        }

    /**
     * Each raw status string is matched against the enum displayName values. A status with no
     * match, such as an unrecognised server value, becomes UNKNOWN instead of throwing.
     */
    override suspend fun getSchool(): NetworkResult<Pair<ApprovalStatus, ActivationStatus>> {
        return executeRequest {
            val response = apiManager.createService(AccountApi::class.java).getUsageTrackingStatuses()

            val agreementStatus = ApprovalStatus.values().firstOrNull {
                it.displayName == response.agreementStatus.orEmpty()
            } ?: ApprovalStatus.UNKNOWN

            val trackingStatus = ActivationStatus.values().firstOrNull {
                it.displayName == response.trackingStatus.orEmpty()
            } ?: ActivationStatus.UNKNOWN

            agreementStatus to trackingStatus
        }
    }


    /**
     * A missing host, or any host without ".cn", gets the second link.
     */
    override fun getPrivacyPolicyUrl(): String {
        val host = mbSharedPreferences.getString("shareHost")
        return if (host?.contains(".cn") == true)
            "https://www.portal-cn.example/terms/privacy-policy"
        else "https://www.vendor.example/terms/portal/terms/terms-of-service"
    }

    override fun observeNotifications(): Flow<GeneralResult<MobileNotificationEntity>> = flow { getNotificationSettingsFlow(this) }

    /**
     * Emits a single result and completes, and exceptions from getChildren pass through to the
     * collector.
     */
    override fun getChildrenFlow(): Flow<GeneralResult<List<ChildEntity>>> = flow { emit(getChildren()) }

    /**
     * Nothing here catches exceptions, so network failures reach the caller. countRequests runs
     * before the response is checked, and its result is ignored.
     */
    override suspend fun getChildren(): GeneralResult<List<ChildEntity>> {
        val response = apiManager.createService(AccountApi::class.java).getChild()
        Timber.d("getChild ${response.code()}")
        parentChildDao.countRequests()
        return if (response.isSuccessful && response.body() != null) {
            val children = arrayListOf<ChildEntity>()
            // Items with a null entry, null name or null id are dropped. For example, items [(id
            // 5, "Ann"), (id null, "Bo")] yield a single child whose id is "5".
            response.body()!!.items?.forEach {
                if (it != null && it.fullName != null && it.id != null) {
                    children.add(ChildEntity(it.fullName!!, it.initials, it.id!!.toString(), it.photoUrl))
                }
            }
            // This runs on every successful response, so a body with no items empties the stored
            // table. Null initials and photo URLs are stored as empty strings.
            parentChildDao.replaceAll(children.map { child ->
                ParentChildDb(
                    id = child.id,
                    name = child.fullName,
                    initials = child.initials.orEmpty(),
                    photoUrl = child.photoUrl.orEmpty()
                )
            })
            GeneralResult.success(children)
        } else {
            // A non-2xx response or a missing body leaves the stored rows untouched, and the
            // message carries the HTTP code, for example "Server Error 500".
            GeneralResult.error("Server Error ${response.code()}")
        }
    }

    /**
     * Non-parents get false without touching the database. Parents get true only when findByName
     * returns a row for the given childId.
     */
    override suspend fun updateFcmToken(childId: String?): Boolean {
        if (!rolesManager.isParent()) return false
        parentChildDao.findByName(childId)?.let {
            return true
        }
        return false
    }

    // Switches the active role, stores the new session data and clears the selected child.
    override fun getPage(childId: Int, userPhoto: String?): Flow<GeneralResult<Unit>> = flow {
        val service = this@AccountRepositoryProvider.apiManager.createService(AccountApi::class.java)
        val demoCookie = this@AccountRepositoryProvider.mbSharedPreferences.getStringSet("DEMO_COOKIE")
        // joinToString uses its default ", " separator, and an absent cookie set becomes an empty
        // string.
        val cookies = demoCookie?.joinToString() ?: ""
        val loginResult = service.changeRole(childId.toString(), "json", cookies)
        Timber.d("change role ${loginResult.code()}")
        if (loginResult.isSuccessful && loginResult.body() != null) {
            val response = loginResult.body()!!
            // The old photo key is removed before the new value is written, so the previous photo
            // does not survive the switch.
            this@AccountRepositoryProvider.mbSharedPreferences.remove("user_photo")
            this@AccountRepositoryProvider.mbSharedPreferences.putString("shareToken", (response.shareAuthToken))
            this@AccountRepositoryProvider.mbSharedPreferences.putString("user_photo", (userPhoto))
            this@AccountRepositoryProvider.rolesManager.preferences.putString("USER_ROLE", (response.apiRole))
            this@AccountRepositoryProvider.rolesManager.preferences.putString("ROLE_ID", (response.roleId))
            // The child keys are cleared so that no child selection carries over from the previous
            // role.
            this@AccountRepositoryProvider.mbSharedPreferences.remove("child_id")
            this@AccountRepositoryProvider.mbSharedPreferences.remove("child_photo")
            this@AccountRepositoryProvider.mbSharedPreferences.remove("child_name")
            // The calendar refresh and chat reconnect run only after the new token and role are
            // stored, so they start from the new session data.
            this@AccountRepositoryProvider.calendarRepository.refresh()
            this@AccountRepositoryProvider.chatManager.reconnect()
            emit(GeneralResult.success(Unit))
        } else {
            // On failure, no preference is changed and the error flows to the collector as a
            // value, not as an exception.
            emit(GeneralResult.error("Server Error ${loginResult.code()}"))
        }
    }

    /**
     * The success value is simply the Unit returned by the API call.
     */
    override suspend fun acceptUsageTrackingAgreement(): NetworkResult<Unit> {
        return executeRequest {
            apiManager.createService(AccountApi::class.java).acceptUsageTrackingAgreement()
        }
    }

    override suspend fun rejectUsageTrackingAgreement(): NetworkResult<Unit> {
        return executeRequest {
            apiManager.createService(AccountApi::class.java).rejectUsageTrackingAgreement()
        }
    }

    override suspend fun activateUsageTracking(): NetworkResult<Unit> {
        return executeRequest {
            // The status parsing matches getSchool, but here the parsed pair only drives the
            // analytics opt-out and is not returned.
            val response = apiManager.createService(AccountApi::class.java).activateUsageTracking()

            val agreementStatus = ApprovalStatus.values().firstOrNull {
                it.displayName == response.agreementStatus.orEmpty()
            } ?: ApprovalStatus.UNKNOWN

            val trackingStatus = ActivationStatus.values().firstOrNull {
                it.displayName == response.trackingStatus.orEmpty()
            } ?: ActivationStatus.UNKNOWN

            // Only the ACCEPTED and ACTIVE pair enables logging. Any other pair, UNKNOWN included,
            // sets optOut to true.
            val isTrackingAndAgreementSet = agreementStatus == ApprovalStatus.ACCEPTED && trackingStatus == ActivationStatus.ACTIVE
            if(isTrackingAndAgreementSet) {
                // A missing host becomes an empty string, which contains none of the listed hosts,
                // so logging is enabled.
                val host = mbSharedPreferences.getString("shareHost").orEmpty()
                // Analytics stays off for the vendor's own and demo hosts
                if(!host.contains("vendor.portal.example") && !host.contains("demo.portal.example") && !host.contains("vendor.portal-cn.example")) {
                    analyticTrackingManager.amplitudeClient.configuration.optOut = false
                } else {
                    Timber.d("Amplitude - Disable logging due host restrictions. Host: $host")
                }
            }else{
                analyticTrackingManager.amplitudeClient.configuration.optOut = true
            }
        }
    }

    /**
     * Returns null for a non-2xx response or an empty body. Exceptions from the call are not
     * caught.
     */
    override suspend fun fetchAccount(): AccountResponse? {
        val response = apiManager.createService(AccountApi::class.java).getAccountResponse()
        Timber.d("getAccountResponse code ${response.code()}")
        return if (response.isSuccessful && response.body() != null) response.body() else null
    }


    /**
     * A missing user id reads as -1, and missing string values are passed on as they come back
     * from preferences.
     */
    private fun getCurrentUser(): AccountEntity {
        val fullName = mbSharedPreferences.getString("user_full_name")
        val jobTitle = mbSharedPreferences.getString("USER_JOB_TITLE")
        val photo = mbSharedPreferences.getString("user_photo")
        val id = mbSharedPreferences.getInt("user_id", -1)
        val initials = mbSharedPreferences.getString("user_initials")
        return AccountEntity(id, fullName, jobTitle, photo, initials = initials)
    }
}
