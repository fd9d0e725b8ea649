/*
 * Maps one item from JSON through Gson, keeping the start, end and creation timestamps as raw
 * strings and parsing them only when asked, through a TimeZoneParser. getStartDate gives the
 * item's calendar date, and formatDateRange builds a localized label whose shape depends on
 * whether start and end are equal, fall on one day, or span several days.
 */
package co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto

import org.threeten.bp.format.TextStyle
import co.quarira.mobilemanagebac.R
import android.content.Context
import app.ui2.DateFormats
import app.ui2.TimeZoneParser
import timeformat.toTimeString
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

data class FenteRioItem(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("end_at")
    private val endAt: String? = null,
    @SerializedName("teacher_notes")
    private val teacherNotes: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("start_at")
    private val startAt: String? = null,
    @SerializedName("created_at")
    private val createdAt: String? = null,
) {
    fun getStartDate(timeZoneParser: TimeZoneParser): LocalDate? {
        // Uses createdAt only when startAt is null; the result is null whenever parseDateTime
        // returns null.
        val ms = timeZoneParser.parseDateTime(if (startAt == null) createdAt else startAt)?.toLocalDate()
        return ms
    }
    fun formatDateRange(context: Context, timeZoneParser: TimeZoneParser): String {
        val startZoned = timeZoneParser.parseZone(startAt)
        val endZoned = timeZoneParser.parseZone(endAt)
        // Both ends must parse; if either one does not, the no-date-information string is shown
        // instead.
        if (startZoned == null || endZoned == null) return context.getString(R.string.no_date_information_provided)
        val strEndTz = endZoned.zone.getDisplayName(TextStyle.SHORT, java.util.Locale.getDefault())
        // The end's short zone name, after a bullet, is appended only to the two range forms; an
        // empty name adds nothing.
        val timezone = if (strEndTz.isNotEmpty()) " • $strEndTz" else ""

        val strDateStart = DateFormats.uiDateFormatter.format(startZoned)
        val strDateEnd = DateFormats.uiDateFormatter.format(endZoned)
        val lblAt = context.getString(R.string.at)

        // Start and end of 09:00 on one day give a single time, 09:00 to 10:00 on that day gives a
        // time range, and different days give only the two dates.
        return if (startZoned == endZoned) {
            val strTime = startZoned.toTimeString(context)
            "$strDateStart $lblAt $strTime"
        } else if (startZoned.toLocalDate() == endZoned.toLocalDate()) {
            val strTimeStart = startZoned.toTimeString(context)
            val strTimeEnd = endZoned.toTimeString(context)
            "$strDateStart $lblAt $strTimeStart - $strTimeEnd $timezone"
        } else {
            "$strDateStart - $strDateEnd $timezone"
        }
    }
}
