package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so a response missing any key still maps; callers
 * must check each value. Failures arrive in the same shape, carrying error and status instead of
 * session data. The Kotlin name profilePath is read from the "profile_url" key, so renaming the
 * property leaves the mapping unchanged.
 */
data class LoginResponse(
    @JsonFieldName("current_school_timezone")
    val currentSchoolTimezone: Int? = null,
    @JsonFieldName("pspdfkit_endpoint")
    val pspdfkitEndpoint: String? = null,
    @JsonFieldName("search_path")
    val searchPath: String? = null,
    @JsonFieldName("current_timezone_offset")
    val currentTimezoneOffset: Int? = null,
    @JsonFieldName("language")
    val language: String? = null,
    @JsonFieldName("current_timezone")
    val currentTimezone: String? = null,
    @JsonFieldName("share_path")
    val sharePath: String? = null,
    @JsonFieldName("portal_sign_in_url")
    val portalSignInUrl: String? = null,
    @JsonFieldName("api_role")
    val apiRole: String? = null,
    @JsonFieldName("profile_url")
    val profilePath: String? = null,
    @JsonFieldName("role_id")
    val roleId: String? = null,
    @JsonFieldName("locale")
    val locale: String? = null,
    @JsonFieldName("menu_path")
    val menuPath: String? = null,
    @JsonFieldName("location")
    val location: String? = null,
    @JsonFieldName("share_auth_token")
    val shareAuthToken: String? = null,
    @JsonFieldName("document_scan_path")
    val documentScanPath: String? = null,
    @JsonFieldName("user")
    val user: User? = null,
    @JsonFieldName("personal_calendar_endpoint")
    val personalCalendarEndpoint: String? = null,
    @JsonFieldName("startup_page_url")
    val startupPageUrl: String? = null,
    @JsonFieldName("error")
    val error: String? = null,
    @JsonFieldName("status")
    val status: Int? = null,
)
