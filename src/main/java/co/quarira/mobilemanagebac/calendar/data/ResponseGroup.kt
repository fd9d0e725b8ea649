/*
 * Group record filled by Gson. The name or id stays null when its key is missing.
 */
package co.quarira.mobilemanagebac.calendar.data

import com.google.gson.annotations.SerializedName

data class ResponseGroup(
    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("id")
    val id: Int? = null
)
