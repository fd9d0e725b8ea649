/*
 * Gson maps the JSON keys "meta" and "items" onto a ClassesMeta and the list of StudentEntity
 * records.
 */
package co.quarira.mobilemanagebac.portfolio.roster.data

import meta.ClassesMeta
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import com.google.gson.annotations.SerializedName

data class PortfolioRosterResponse(
    @SerializedName("meta")
    val meta: ClassesMeta,

    @SerializedName("items")
    val items: List<StudentEntity>,
)
