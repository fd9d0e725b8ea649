/*
 * Holds a reflection-style entry's title, description and start date, serialized by Gson under
 * snake_case keys.
 */
package co.quarira.mobilemanagebac.quickadd.welroRa.data

import com.google.gson.annotations.SerializedName

data class WelroRaBody(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("start_date")
    val startDate: String,
)
