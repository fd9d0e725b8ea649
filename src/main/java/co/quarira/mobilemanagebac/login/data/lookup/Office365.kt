package co.quarira.mobilemanagebac.login.data.lookup

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable and default to null, so partial configs still parse.
 */
data class Office365(
    @JsonFieldName("client_id")
    val clientId: String? = null,
    @JsonFieldName("tenant")
    val tenant: String? = null
)
