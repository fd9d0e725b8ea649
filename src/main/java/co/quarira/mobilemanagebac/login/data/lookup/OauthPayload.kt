/*
 * Gson model of OAuth settings for each provider; a missing JSON key leaves that provider null.
 */
package co.quarira.mobilemanagebac.login.data.lookup

import app.login.lookup.AuthTokenHolder
import com.google.gson.annotations.SerializedName

/**
 * The Azure entry reuses the Office365 shape.
 */
data class OauthPayload(
    @SerializedName("office365")
    val office365: Office365? = null,
    @SerializedName("google")
    val google: AuthTokenHolder? = null,
    @SerializedName("azureactivedirectory")
    val azure: Office365? = null
)
