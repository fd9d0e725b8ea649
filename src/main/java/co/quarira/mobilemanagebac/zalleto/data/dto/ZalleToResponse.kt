/*
 * Top-level Gson response shape; a missing users or applications array gives null rather than an
 * empty list, so callers must check both.
 */
package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName

data class ZalleToResponse(

    @SerializedName("application_configs")
    val applicationConfigs: ApplicationConfigs? = null,

    @SerializedName("users")
    val users: List<UsersItem>? = null,

    @SerializedName("applications")
    val applications: List<ApplicationsItem>? = null
)
