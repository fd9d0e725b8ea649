package co.quarira.mobilemanagebac.login.data.lookup

import app.login.lookup.AuthTokenHolder
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Azure AD reuses the Office365 shape; each provider stays null when absent from the payload.
 */
data class OauthPayload(
    @JsonFieldName("office365")
    val office365: Office365? = null,
    @JsonFieldName("google")
    val google: AuthTokenHolder? = null,
    @JsonFieldName("azureactivedirectory")
    val azure: Office365? = null
)
