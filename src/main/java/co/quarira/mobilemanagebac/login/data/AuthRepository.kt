/*
 * Signs a user in by one of three routes: a third-party token, an OAuth bearer token, or submitted
 * credentials. Each route sends one request through executeRequest and passes the NetworkResult to
 * handleLoginResponse. When the response body reports status 302, handleLoginResponse saves
 * session, school, role, locale and cookie values to SecurePrefs, then emits on loginState and
 * starts the chat websocket in the application scope. updateFcm uploads a push token separately
 * and keeps a flag recording whether the upload still needs to be retried.
 */
package co.quarira.mobilemanagebac.login.data

import app.analytics.AmplitudeLogger
import app.chatactions.ChatManager
import app.config.LocaleHelper
import app.config.TimeZoneConfigurationManager
import app.network.ApiServiceFactory
import app.ui2.UserRoleResolver
import auth.AuthApi
import auth2.AppInfoRequest
import auth2.AuthTokenRequest
import auth2.LoginRequest
import co.quarira.mobilemanagebac.login.data.dto.DeviceToken
import co.quarira.mobilemanagebac.login.data.dto.FcmBody
import co.quarira.mobilemanagebac.login.data.dto.LoginResponse
import co.quarira.mobilemanagebac.rentenix.data.RentenixManagerProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import retrofit2.Response
import secure.prefs.SecurePrefs
import java.util.HashSet
import java.util.Locale

class AuthRepository(
    private val apiManager: ApiServiceFactory,
    private val mbSharedPreferences: SecurePrefs,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    private val rolesManager: UserRoleResolver,
    private val chatManager: ChatManager,
    private val analyticTrackingManager: AmplitudeLogger,
    private val applicationScope: CoroutineScope,
) {
    /**
     * Set by thirdPartyLogin and login before their request, then saved as shareAccount on
     * success. handleOAuthLogin leaves it unchanged, so that route stores whatever value an
     * earlier call left.
     */
    private var login: String = ""
    /**
     * Starts from the saved language and is replaced by each request's lang. handleOAuthLogin
     * sends it in AppInfoRequest, and handleLoginResponse uses it as the last locale fallback.
     */
    private var lang: String = LocaleHelper.getSavedLanguage()

    /**
     * This is created with no replay, so only collectors already subscribed when a login succeeds
     * receive the true value.
     */
    val loginState = MutableSharedFlow<Boolean>()

    /** The preferences holding the saved share account, token and token type. */
    val preferences: SecurePrefs
        get() = mbSharedPreferences

    /** The application-wide scope, which outlives the screen that starts a session refresh. */
    val scope: CoroutineScope
        get() = applicationScope

    /** Signs in again with the saved share credentials, renewing the server session. */
    suspend fun refreshShareSession(account: String, tokenType: String, token: String) =
        thirdPartyLogin(AuthTokenRequest(account, tokenType, token, lang))

    /**
     * Each access asks the factory for a service, so each login method reads it once into a local.
     */
    val authApi: AuthApi
        get() = apiManager.createService(AuthApi::class.java)

    suspend fun thirdPartyLogin(data: AuthTokenRequest): NetworkResult<Response<LoginResponse>> {
        val api = authApi
        // The token is kept only for the "oauth" type, so handleLoginResponse saves it as
        // shareToken with token_type oauth. Any other type passes null.
        val authCode = if (data.authType == "oauth") data.authToken else null

        login = data.login
        lang = data.lang

        val responseResult = executeRequest {
            api.createSession(data)
        }

        return handleLoginResponse(responseResult, authCode)
    }

    suspend fun handleOAuthLogin(authorizationToken: String?, refreshToken: String?): NetworkResult<Response<LoginResponse>> {
        val api = authApi
        // The host comes from the saved shareHost, so it must be stored before this call.
        val sessionUrl = "https://${mbSharedPreferences.getString("shareHost")}/sessions.json"
        val appInfo = AppInfoRequest(lang)

        val loginResult = executeRequest {
            api.signInWithAuthorization(sessionUrl, "Bearer $authorizationToken", appInfo)
        }

        // This runs on transport success, before the body status is checked. These two values
        // therefore stay saved even when handleLoginResponse then returns an error.
        if (loginResult is NetworkResult.Success) {
            mbSharedPreferences.putString("tokenRefresh", refreshToken)
            mbSharedPreferences.putBoolean("oauth_log_in_method", true)
        }

        // If authorizationToken is null, the oauth_log_in_method flag just set to true makes
        // handleLoginResponse keep the existing shareToken.
        return handleLoginResponse(loginResult, authorizationToken)
    }

    suspend fun login(loginRequest: LoginRequest): NetworkResult<Response<LoginResponse>> {
        val api = authApi
        val sessionUrl = "https://${mbSharedPreferences.getString("shareHost")}/sessions.json"

        login = loginRequest.login
        lang = loginRequest.lang

        val loginResult = executeRequest {
            api.submitCredentials(sessionUrl, loginRequest)
        }

        return handleLoginResponse(loginResult, null)
    }

    suspend fun updateFcm(token: String): NetworkResult<Unit> {
        val result = executeRequest {
            // The flag is cleared before the upload and set again when the result is an Error, so
            // a failed upload stays marked for another try.
            mbSharedPreferences.putBoolean("fcm_token_need_to_update", false)
            // A missing id reads as the default 1, which counts as first-time registration and
            // sends 1 in the body. An id of 5 sends 0.
            val isFirstTimeRegistering = mbSharedPreferences.getInt("last_notification_id", 1) <= 1

            val data = FcmBody(
                DeviceToken(token),
                if (isFirstTimeRegistering) 1 else 0
            )

            authApi.registerFcmToken(data)
        }

        if (result is NetworkResult.Error) {
            mbSharedPreferences.putBoolean("fcm_token_need_to_update", true)
        }

        return result
    }

    // Helper to handle common login success logic
    private fun handleLoginResponse(
        result: NetworkResult<Response<LoginResponse>>,
        authorizationToken: String?
    ): NetworkResult<Response<LoginResponse>> {
        // Transport errors and other non-success results are returned unchanged, and nothing is
        // saved.
        if (result !is NetworkResult.Success) return result

        val response = result.data
        val headers = response.raw().headers
        val body = response.body()

        // Only a body status of 302 counts as a signed-in user. Any other status, or a null body,
        // becomes an Error.Failure.
        if (body?.status == 302) {
            analyticTrackingManager.identifyUser(body)

            mbSharedPreferences.putString("shareAccount", login)
            mbSharedPreferences.putString("pspdfkitInstantEndpoint", body.pspdfkitEndpoint)
            mbSharedPreferences.putString("documentScanURL", body.documentScanPath)

            // An OAuth token wins. Otherwise the server's shareAuthToken is stored, unless an
            // earlier OAuth sign-in set the flag.
            if (authorizationToken != null) {
                mbSharedPreferences.putString("shareToken", authorizationToken)
                mbSharedPreferences.putString("token_type", "oauth")
            } else if (!mbSharedPreferences.getBoolean("oauth_log_in_method", false)) {
                mbSharedPreferences.putString("shareToken", body.shareAuthToken)
                mbSharedPreferences.putString("token_type", "share_session")
            }

            // If the user or school is absent, the id is saved as 0.
            mbSharedPreferences.putInt("shareSchoolID", body.user?.school?.id ?: 0)
            mbSharedPreferences.putString("school_name", body.user?.school?.name)
            // When an email is present, it replaces the login saved above.
            body.user?.email?.let {
                mbSharedPreferences.putString("shareAccount", it)
            }

            mbSharedPreferences.putBoolean("user_logged_in", true)
            mbSharedPreferences.putString("user_profile_path", body.profilePath)
            mbSharedPreferences.putString("shareInitPage", RentenixManagerProvider.startupPath())
            mbSharedPreferences.putString("shareURL", body.sharePath)

            rolesManager.preferences.putString("USER_ROLE", body.apiRole)
            rolesManager.preferences.putString("ROLE_ID", body.roleId)

            timeZoneConfigurationManager.updateTimeZone(body.currentTimezone)

            // If body.locale is null, the language subtag of body.language is used; for example
            // "fr-CA" gives "fr".
            val locale = body.locale ?: Locale.forLanguageTag(body.language ?: "").language ?: lang
            LocaleHelper.setShareLocale(locale)

            // Handle Cookies
            val cookies = HashSet<String>()
            headers.values("Set-Cookie").forEach { value ->
                try {
                    // Only the part before the first ";" is kept, so "a=1; Path=/" becomes "a=1".
                    // The HashSet drops duplicates, and values that fail to parse are logged and
                    // skipped.
                    cookies.add(value.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
                } catch (e: Exception) {
                    Logger.d("Error while parsing cookie > $value")
                }
            }
            mbSharedPreferences.putStringSet("DEMO_COOKIE", cookies)

            // Launched in the application scope so the emit and the websocket start outlive the
            // caller. The emit finishes before init runs.
            applicationScope.launch {
                loginState.emit(true)
                chatManager.websocketManager.init()
            }
        } else {
            // Uses the body's error when present; otherwise the message holds the status, such as
            // "Server Error Status > 401", or "null" when there is no body.
            val errorMessage = body?.error ?: "Server Error Status > ${body?.status}"
            return NetworkResult.Error.Failure(Exception(errorMessage), errorMessage)
        }

        return result
    }
}
