/*
 * Carries the login request that ajaxAuth serializes with Gson, using the snake_case keys, into
 * the sessions.json POST; it is also Parcelable for passing between Android components. Its fields
 * are var so ajaxAuth can null them on a copy.
 */
package co.quarira.mobilemanagebac.rentenix.util

import android.os.Parcelable

import app.ui2.ShareMethod

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginData(
    @SerializedName("app_version") val appVersion: String = "2.18.1",
    var lang: String,
    var login: String? = null,
    @SerializedName("auth_type") var authType: String? = "share_session",
    @SerializedName("auth_token") var authToken: String? = null,
    @SerializedName("client_type") val clientType: String = "android"
) : Parcelable {
    constructor(login: String, shareToken: String, lang: String) : this(lang = lang) {
        this.authType = "share_session"
        this.login = login
        this.authToken = shareToken
    }

    /**
     * authType takes the ShareMethod key. When that key is "oauth", ajaxAuth sends the token as a
     * Bearer header instead of in the body.
     */
    constructor(login: String?, authType: ShareMethod, authToken: String, lang: String) : this(lang = lang) {
        this.authType = authType.key
        this.login = login
        this.authToken = authToken
    }
}
