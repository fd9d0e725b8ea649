package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each section may be missing from the JSON, so callers must handle null lists and configs.
 */
data class ZalleToResponse(

    @c_2("application_configs")
    val applicationConfigs: ApplicationConfigs? = null,

    @c_2("users")
    val users: List<UsersItem>? = null,

    @c_2("applications")
    val applications: List<ApplicationsItem>? = null
)
