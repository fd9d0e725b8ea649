package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields default to null, so a partial school record still maps. The id is an Int here, while
 * roleId in LoginResponse is a String.
 */
data class School(
    @JsonFieldName("top_nav_logo")
    val topNavLogo: String? = null,
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("logo")
    val logo: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("url")
    val url: String? = null,
)
