/*
 * Gson maps the nested grade object of a class response, where both uid and grade are integers.
 */
package co.quarira.mobilemanagebac.roster.classes.data.response

import com.google.gson.annotations.SerializedName

data class Grade(

    @SerializedName("uid")
    val uid: Int? = null,

    @SerializedName("grade")
    val grade: Int? = null,

    @SerializedName("name")
    val name: String? = null
)
