/*
 * Class record filled by Gson through SerializedName fields. Missing keys leave fields null, and
 * the start and end dates stay raw strings.
 */
package co.quarira.mobilemanagebac.calendar.data

import com.google.gson.annotations.SerializedName

data class ResponseClass(
    @field:SerializedName("color")
    val color: String? = null,

    @field:SerializedName("ends_on")
    val endsOn: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("starts_on")
    val startsOn: String? = null
)
