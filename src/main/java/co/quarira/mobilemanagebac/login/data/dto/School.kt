/*
 * Holds one school's JSON fields as Gson reads them. Each field is nullable with a null default,
 * so missing keys stay null.
 */
package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName

data class School(
    @SerializedName("top_nav_logo")
    val topNavLogo: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("url")
    val url: String? = null,
)
