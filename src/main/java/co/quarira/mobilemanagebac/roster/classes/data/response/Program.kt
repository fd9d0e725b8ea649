/*
 * Gson fills this from the class response's program object, and each field stays null when its key
 * is missing.
 */
package co.quarira.mobilemanagebac.roster.classes.data.response

import com.google.gson.annotations.SerializedName

/**
 * The features list may hold null entries, so filter them out before using them.
 */
data class Program(

    @SerializedName("uid")
    val uid: Int? = null,

    @SerializedName("features")
    val features: List<String?>? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("color")
    val color: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("short_name")
    val shortName: String? = null
)
