package co.quarira.mobilemanagebac.quickadd.welroRa.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Request body for posting a reflection, with field names matching the JSON keys in the
 * annotations.
 */
data class WelroRaBody(
    @c_2("title")
    val title: String,
    @c_2("description")
    val description: String,
    @c_2("start_date")
    val startDate: String,
)
