/*
 * Gson target for a width and height pair; either stays null when its key is missing.
 */
package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName

data class MinimumResolution(

    @SerializedName("width")
    val width: Int? = null,

    @SerializedName("height")
    val height: Int? = null
)
