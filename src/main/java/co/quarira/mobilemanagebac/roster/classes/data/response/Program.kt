package co.quarira.mobilemanagebac.roster.classes.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Program a class belongs to. Colour, icon and features arrive as raw strings and are not
 * validated here.
 */
data class Program(

    @JsonFieldName("uid")
    val uid: Int? = null,

    @JsonFieldName("features")
    val features: List<String?>? = null,

    @JsonFieldName("code")
    val code: String? = null,

    @JsonFieldName("color")
    val color: String? = null,

    @JsonFieldName("name")
    val name: String? = null,

    @JsonFieldName("icon")
    val icon: String? = null,

    @JsonFieldName("short_name")
    val shortName: String? = null
)
