package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Width and height are independent nullable ints; either may be missing.
 */
data class MinimumResolution(

    @c_2("width")
    val width: Int? = null,

    @c_2("height")
    val height: Int? = null
)
