/*
 * Describes the JSON body of a login reply as Gson reads it. Each annotated key fills one
 * property. Every property is nullable with a null default, so a key missing from the reply leaves
 * that property null instead of failing the parse. The same type also carries the error and status
 * keys, so one object can hold the keys of either kind of reply.
 */
package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 * The user key is parsed as a nested object through User's own mapping. The JSON key profile_url
 * is stored under profilePath.
 */
data class LoginResponse(
    @SerializedName("current_school_timezone")
    val currentSchoolTimezone: Int? = null,
    @SerializedName("pspdfkit_endpoint")
    val pspdfkitEndpoint: String? = null,
    @SerializedName("search_path")
    val searchPath: String? = null,
    @SerializedName("current_timezone_offset")
    val currentTimezoneOffset: Int? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("current_timezone")
    val currentTimezone: String? = null,
    @SerializedName("share_path")
    val sharePath: String? = null,
    @SerializedName("portal_sign_in_url")
    val portalSignInUrl: String? = null,
    @SerializedName("api_role")
    val apiRole: String? = null,
    @SerializedName("profile_url")
    val profilePath: String? = null,
    @SerializedName("role_id")
    val roleId: String? = null,
    @SerializedName("locale")
    val locale: String? = null,
    @SerializedName("menu_path")
    val menuPath: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("share_auth_token")
    val shareAuthToken: String? = null,
    @SerializedName("document_scan_path")
    val documentScanPath: String? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("personal_calendar_endpoint")
    val personalCalendarEndpoint: String? = null,
    @SerializedName("startup_page_url")
    val startupPageUrl: String? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("status")
    val status: Int? = null,
)
