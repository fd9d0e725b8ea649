/*
 * Builds localized, preformatted date strings for display from a date-time, along with a flag
 * saying whether the end moment has passed, and carries them across Android parcels. The companion
 * factories turn zoned date-times into local ones plus a zone and pass them to createDisplay.
 * createDisplay reads the saved locale and the app's string resources. writeToParcel and CREATOR
 * must keep the same field order.
 */
package co.quarira.mobilemanagebac.util

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.R
import app.config.LocaleHelper
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.TextStyle
import timeformat.formatTime
import java.util.Locale

data class DateTimeToDisplayHolder(
    val timeMonthShort: String,
    val dayOfMonth: Int,
    val dayOfWeekAndTime: String,
    val monthAndDayAndTime: String,
    val monthAndDay: String,
    val passedDate: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes fields in constructor order, and createFromParcel reads them back in that same order,
     * so reordering either side shifts every restored value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(timeMonthShort)
        out.writeInt(dayOfMonth)
        out.writeString(dayOfWeekAndTime)
        out.writeString(monthAndDayAndTime)
        out.writeString(monthAndDay)
        // The boolean is stored as 1 or 0 and restored as true for any nonzero int.
        out.writeInt(if (passedDate) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DateTimeToDisplayHolder> {

            // The non-null assertions rely on writeToParcel having written non-null strings; a
            // parcel holding a null string throws here.
            override fun createFromParcel(source: Parcel) =
                DateTimeToDisplayHolder(
                    timeMonthShort = source.readString()!!,
                    dayOfMonth = source.readInt(),
                    dayOfWeekAndTime = source.readString()!!,
                    monthAndDayAndTime = source.readString()!!,
                    monthAndDay = source.readString()!!,
                    passedDate = source.readInt() != 0
                )

            override fun newArray(size: Int): Array<DateTimeToDisplayHolder?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * For a single instant, start and end are the same, so passedDate tells whether that
         * instant is already before now in its own zone.
         */
        fun fromZonedDateTime(zonedDateTime: ZonedDateTime, context: Context) =
            DateTimeToDisplayHolder.createDisplay(
                dateTime = zonedDateTime.toLocalDateTime(),
                endDateTime = zonedDateTime.toLocalDateTime(),
                zoneId = zonedDateTime.zone,
                context = context
            )

        /**
         * Only start's zone is kept, so end's local date-time is compared with the current time in
         * start's zone.
         */
        fun fromZonedDateTimeRange(start: ZonedDateTime, end: ZonedDateTime, context: Context) =
            DateTimeToDisplayHolder.createDisplay(
                dateTime = start.toLocalDateTime(),
                endDateTime = end.toLocalDateTime(),
                zoneId = start.zone,
                context = context
            )

        /**
         * All text comes from dateTime, while endDateTime only decides passedDate. For example, 5
         * March 2024 under an English locale gives timeMonthShort "Mar", dayOfMonth 5 and
         * monthAndDay "Mar 5, 2024".
         */
        fun createDisplay(
            dateTime: LocalDateTime,
            endDateTime: LocalDateTime,
            zoneId: ZoneId,
            context: Context
        ): DateTimeToDisplayHolder {
            val at = context.getString(R.string.at)
            val locale: Locale = LocaleHelper.getSavedLocale()
            val timeMonthShort = dateTime.getMonth().getDisplayName(TextStyle.SHORT, locale)
            val dayOfWeekLong = dateTime.getDayOfWeek().getDisplayName(TextStyle.FULL, locale)
            val dayOfMonth = dateTime.dayOfMonth
            val time = dateTime.formatTime(context)
            return DateTimeToDisplayHolder(
                timeMonthShort = timeMonthShort,
                dayOfMonth = dayOfMonth.toInt(),
                dayOfWeekAndTime = "$dayOfWeekLong $at $time",
                monthAndDayAndTime = "$timeMonthShort ${dayOfMonth}, ${dateTime.year} $at\u00A0$time",
                monthAndDay = "$timeMonthShort ${dayOfMonth}, ${dateTime.year}",
                passedDate = endDateTime.isBefore(LocalDateTime.now(zoneId))
            )
        }
    }
}
