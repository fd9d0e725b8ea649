package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * One account entry; each field stays null when its JSON key is absent.
 */
data class UsersItem(

    @c_2("jump_url")
    val jumpUrl: String? = null,

    @c_2("role")
    val role: String? = null,

    @c_2("logo")
    val logo: String? = null,

    @c_2("school_name")
    val schoolName: String? = null
)
