/*
 * Parcelable app model of a term, built from the Gson-mapped dto Term by the secondary
 * constructor, with a text form that shows the term's date range and name.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.ui2.DateFormats.dateFormatterMonthYear
import co.quarira.mobilemanagebac.util.extension.parseDate

@Parcelize
data class Term(
    val id: Int? = null,
    val name: String? = null,
    val startsOn: String? = null,
    val endsOn: String? = null,
    val dotColor: String? = null,
    val academicYear: AcademicYear? = null
) : Parcelable {

    /**
     * Copies each dto field across unchanged; a null dto academicYear stays null.
     */
    constructor(newTerm: co.quarira.mobilemanagebac.overview.teacherStudent.data.dto.Term) : this(
        newTerm.id,
        newTerm.name,
        newTerm.startsOn,
        newTerm.endsOn,
        newTerm.dotColor,
        newTerm.academicYear?.let {
            // Arguments go by position as id, name, startsOn, endsOn, which is not the dto's field
            // order.
            AcademicYear(it.id, it.name, it.startsOn, it.endsOn)
        })

    override fun toString(): String {
        // Each date goes through parseDate and then the month-year formatter, and the name follows
        // a colon.
        return dateFormatterMonthYear.format(startsOn.parseDate()) + " - " + dateFormatterMonthYear.format(endsOn.parseDate()) + ": " + name
    }
}
