/*
 * Connects the form model to views and to the domain entity. elementToView builds one line view
 * per element and gives each the same onChange callback, so edits report back a key with its new
 * Input. formToEntity reads the form results by key, merges the date and time picker values, and
 * emits a PersonalEventEntity whose start is a formatted string. convertDateToLong parses such a
 * string back to epoch milliseconds using the same pattern.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms.data

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import co.quarira.mobilemanagebac.calendar_event.domain.entity.PersonalEventEntity
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Element
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Form
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Input
import co.quarira.mobilemanagebac.calendar_event.ui.forms.views.DatePickerLine
import co.quarira.mobilemanagebac.calendar_event.ui.forms.views.DivideLine
import co.quarira.mobilemanagebac.calendar_event.ui.forms.views.EditTextLine
import co.quarira.mobilemanagebac.calendar_event.ui.forms.views.EditTitleLine
import co.quarira.mobilemanagebac.calendar_event.ui.forms.views.SpaceLine
import co.quarira.mobilemanagebac.calendar_event.ui.forms.views.SwitchLine
import co.quarira.mobilemanagebac.calendar_event.ui.forms.views.TimePickerLine
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Transform {
    fun elementToView(
        element: Element,
        ctx: Context,
        onChange: (String, Input) -> Unit,
        supportFragmentManager: FragmentManager
    ): View {
        // The when covers every Element.Type, so a new type needs its own branch here before this
        // compiles.
        return when (element.type) {
            Element.Type.TEXT -> EditTextLine(
                ctx = ctx,
                key = element.key,
                title = element.title,
                onChange = onChange
            )

            Element.Type.TITLE -> EditTitleLine(
                ctx = ctx,
                key = element.key,
                title = element.title,
                onChange = onChange
            )

            Element.Type.BOOL -> SwitchLine(
                ctx = ctx,
                key = element.key,
                title = element.title,
                onChange = onChange
            )

            Element.Type.DATE -> DatePickerLine(
                ctx = ctx,
                key = element.key,
                title = element.title,
                onChange = onChange
            )

            Element.Type.TIME -> TimePickerLine(
                ctx = ctx,
                key = element.key,
                title = element.title,
                onChange = onChange
            )

            // Spacers and dividers get no title or callback, so they never report changes.
            Element.Type.SPACE -> SpaceLine(
                ctx = ctx,
                key = element.key
            )
            Element.Type.DIVIDER -> DivideLine(
                ctx = ctx,
                key = element.key
            )
        }
    }

    fun formToEntity(form: Form): PersonalEventEntity {
        val name = form.results["name"]?.text ?: ""
        val where = form.results["where"]?.text ?: ""
        val notes = form.results["notes"]?.text ?: ""
        val allDay = form.results["allDay"]?.switch ?: false
        // A missing start falls back to 0, which the conversion turns into the epoch instant.
        val startAt = form.results["startAt"]?.number ?: 0L
        var startTime: Long? = null
        // The time is used only when allDay is explicitly false; a missing allDay key gives null,
        // not false, so the date keeps its own time of day.
        if (form.results["allDay"]?.switch == false)
            startTime = form.results["startAtTime"]?.number
        val date = convertLongToTime(startAt, startTime)

        return PersonalEventEntity(
            name = name,
            where = where,
            notes = notes,
            allDay = allDay,
            startAt = date
        )
    }

    /**
     * Pattern with milliseconds and a numeric zone offset, written in the default time zone;
     * Locale.US keeps the digits and separators ASCII.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    /**
     * Copies only hour and minute from the time onto the date, keeping the date's seconds and
     * milliseconds: a date at 09:15:30 with a time at 14:40 becomes 14:40:30 on the same day.
     */
    private fun convertLongToTime(date: Long, time: Long?): String {
        val d = Date(date)
        if (time != null) {
            val t = Date(time)
            d.hours = t.hours
            d.minutes = t.minutes
        }
        return format.format(d)
    }

    fun convertDateToLong(date: String): Long {
        // parse throws ParseException when the start of the string does not match the pattern.
        val parsed = format.parse(date)
        return parsed!!.time
    }
}
