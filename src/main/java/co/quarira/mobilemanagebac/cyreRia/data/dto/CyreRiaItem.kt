/*
 * Gson-mapped entry holding an optional date string, comment, integer duration and id, all
 * defaulting to null.
 */
package co.quarira.mobilemanagebac.cyreRia.data.dto

import com.google.gson.annotations.SerializedName

data class CyreRiaItem(
    @SerializedName("date") val date: String? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("id") val id: Int? = null
)
