/*
 * Retrofit interface declaring the suspend HTTP calls for authentication, including portal
 * sign-in, OAuth settings lookup, password reset, session and credential login, logout and
 * push-token registration. Fixed paths resolve against the Retrofit base URL, while methods taking
 * @Url let callers address a school-specific host directly. Methods returning Response<T> leave
 * status handling to the caller; the others throw on a non-2xx reply.
 */
package auth

import co.quarira.mobilemanagebac.login.data.OauthSettingsResponse
import co.quarira.mobilemanagebac.login.data.dto.FcmBody
import co.quarira.mobilemanagebac.login.data.dto.LoginResponse
import co.quarira.mobilemanagebac.login.data.dto.PortalSignInBody
import co.quarira.mobilemanagebac.login.data.dto.PortalSignInResponse
import auth2.AppInfoRequest
import auth2.AuthTokenRequest
import auth2.LoginRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.HashMap

interface AuthApi {

    @POST("api/mobile/portal/sign_in")
    suspend fun portalSignIn(@Body requestBody: PortalSignInBody) : Response<PortalSignInResponse>

    @GET
    suspend fun fetchOauthSettings(@Url url: String) : OauthSettingsResponse

    @POST
    suspend fun requestPasswordReset(@Url url: String, @Body body: HashMap<String, String>)

    @POST("sessions.json")
    suspend fun createSession(@Body authTokenRequest: AuthTokenRequest): Response<LoginResponse>

    @POST
    suspend fun submitCredentials(@Url url: String, @Body loginRequest: LoginRequest): Response<LoginResponse>

    /**
     * Retrofit omits the Authorization header when the value is null.
     */
    @POST
    suspend fun signInWithAuthorization(@Url url: String, @Header("Authorization") authorization: String?, @Body requestApp: AppInfoRequest): Response<LoginResponse>

    @GET("logout")
    suspend fun logout()

    @POST("api/mobile/device_tokens")
    suspend fun registerFcmToken(@Body fcmBody: FcmBody)

    @HTTP(method = "DELETE", path = "api/mobile/device_tokens", hasBody = true)
    suspend fun unregisterFcmToken(@Body fcmBody: FcmBody)
}
