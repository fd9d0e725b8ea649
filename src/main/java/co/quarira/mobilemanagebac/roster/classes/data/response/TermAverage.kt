/*
 * Maps the class's term_average object, where score and mark are read as strings, not numbers.
 */
package co.quarira.mobilemanagebac.roster.classes.data.response

import com.google.gson.annotations.SerializedName

data class TermAverage(

    @SerializedName("score")
    val score: String? = null,

    @SerializedName("mark")
    val mark: String? = null
)
