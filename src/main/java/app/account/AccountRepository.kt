/*
 * Declares the account data contract: suspend calls for school approval, account details,
 * children, usage-tracking consent and push-token checks, plus Flows that stream notifications,
 * messages, calendar menu entries and a child's page. Results come back as NetworkResult,
 * GeneralResult, a nullable response or a plain value, and callers must handle each wrapper on its
 * own terms.
 */
package app.account

import co.quarira.mobilemanagebac.account.data.AccountEntity
import co.quarira.mobilemanagebac.account.data.ChildEntity
import co.quarira.mobilemanagebac.account.data.dto.AccountResponse
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.account.data.AccountMenuEntity
import co.quarira.mobilemanagebac.account.data.MobileNotificationEntity
import kotlinx.coroutines.flow.Flow
import account.repository.ActivationStatus
import account.repository.ApprovalStatus

interface AccountRepository {

    fun getPrivacyPolicyUrl(): String
    suspend fun rejectUsageTrackingAgreement(): NetworkResult<Unit>
    /**
     * Approval and activation statuses come back together as one pair, so a single call answers
     * both.
     */
    suspend fun getSchool(): NetworkResult<Pair<ApprovalStatus, ActivationStatus>>
    suspend fun fetchAccount(): AccountResponse?
    /**
     * Non-suspending, so it only reads what is already held.
     */
    fun getAccount(): AccountEntity
    suspend fun getChildren(): GeneralResult<List<ChildEntity>>
    /**
     * Flow counterpart of getChildren, emitting results over time instead of returning once.
     */
    fun getChildrenFlow(): Flow<GeneralResult<List<ChildEntity>>>
    suspend fun activateUsageTracking(): NetworkResult<Unit>
    fun observeNotifications(): Flow<GeneralResult<MobileNotificationEntity>>
    fun observeMessages(): Flow<GeneralResult<AccountEntity>>
    fun getCalendarEvents(): Flow<GeneralResult<List<AccountMenuEntity>>>
    fun getPage(childId: Int, userPhoto: String?): Flow<GeneralResult<Unit>>
    /**
     * The Boolean reports whether the id is one of the parent's stored children.
     */
    suspend fun updateFcmToken(childId: String?): Boolean
    suspend fun acceptUsageTrackingAgreement(): NetworkResult<Unit>
    /**
     * Streams the same status pair that getSchool returns, but with no error wrapper around it.
     */
    fun observeUsageTrackingPolicy(): Flow<Pair<ApprovalStatus, ActivationStatus>>
}
