package account.repository

import co.quarira.mobilemanagebac.account.data.dto.AccountMenuResponse
import co.quarira.mobilemanagebac.account.data.dto.AccountResponse
import co.quarira.mobilemanagebac.account.data.dto.GetChildResponse
import co.quarira.mobilemanagebac.account.data.dto.NotificationResponse
import co.quarira.mobilemanagebac.account.data.dto.UsageTrackingResponse
import co.quarira.mobilemanagebac.login.data.dto.LoginResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Account endpoints of the logged-in session: the account itself, its menu and notification
 * settings, a parent's children, switching to another role, and the usage tracking agreement.
 */
interface AccountApi {

    /**
     * Paths are relative, so each one resolves against the base URL of the Retrofit instance that
     * creates this service. The calls that return Response hand back error statuses as values
     * instead of throwing.
     */
    @GET("api/mobile/account")
    suspend fun getAccountResponse(): Response<AccountResponse>

    @GET("api/mobile/account/menu")
    suspend fun getAccountMenu(): Response<AccountMenuResponse>

    @GET("api/mobile/account/notification_settings")
    suspend fun getNotificationSettings(): Response<NotificationResponse>

    @GET("api/mobile/parent/children")
    suspend fun getChild(): Response<GetChildResponse>

    /** Switches the session to the role [childId]; [cookies] carries the demo session cookies. */
    @POST("switch_role/{id}")
    suspend fun changeRole(
        @Path("id") childId: String,
        @Query("format") format: String,
        @Header("Cookie") cookies: String
    ): Response<LoginResponse>

    /**
     * Returns the body directly instead of a Response, so a non-2xx status throws rather than
     * coming back as a value.
     */
    @GET("api/mobile/usage_tracking")
    suspend fun getUsageTrackingStatuses(): UsageTrackingResponse

    /**
     * This call has no body to return, so a call that returns without throwing means the server
     * accepted it.
     */
    @POST("api/mobile/usage_tracking/agreement/accept")
    suspend fun acceptUsageTrackingAgreement()

    @POST("api/mobile/usage_tracking/agreement/reject")
    suspend fun rejectUsageTrackingAgreement()

    @POST("api/mobile/usage_tracking/activate")
    suspend fun activateUsageTracking(): UsageTrackingResponse
}
