/*
 * Gson target for one element of the users array, mapping snake_case keys such as school_name;
 * absent keys stay null.
 */
package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName

data class UsersItem(

    @SerializedName("jump_url")
    val jumpUrl: String? = null,

    @SerializedName("role")
    val role: String? = null,

    @SerializedName("logo")
    val logo: String? = null,

    @SerializedName("school_name")
    val schoolName: String? = null
)
