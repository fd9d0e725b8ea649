/*
 * Holds one dated item with its unit, class, notes and labels, and turns its start, end and
 * creation times into display values. getDateTimeHolder chooses the first usable time source and
 * builds a range holder from it. getDateRangeText uses only the start and end times to build a
 * text line.
 */
package fenterio

import android.content.Context

import app.ui2.DateFormats

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.editFenteRioDetails.data.response.ClassSimpleResponse
import co.quarira.mobilemanagebac.editFenteRioDetails.data.response.Unit
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

import timeformat.TimeFormatting

import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

data class FenteRio(
    val id: Int,
    val title: String?,
    val startAt: ZonedDateTime?,
    val endAt: ZonedDateTime?,
    val createdAt: ZonedDateTime?,
    val current: Boolean,
    val unit: Unit,
    val fenteRioClass: ClassSimpleResponse?,
    val teacherNotes: String?,
    val description: String?,
    val labels: List<LabelItemEntity>
) {
    /**
     * Tries the real start–end range first, then start alone, then createdAt alone. It returns
     * null whenever startAt and createdAt are both null, even if endAt is set.
     */
    fun getDateTimeHolder(context: Context): DateTimeToDisplayHolder? {
        return if (startAt != null && endAt != null) {
            DateTimeToDisplayHolder.fromZonedDateTimeRange(startAt, endAt, context)
        } else if (startAt != null) {
            // Without an end, the range closes at the last second of the same day
            DateTimeToDisplayHolder.fromZonedDateTimeRange(
                startAt,
                ZonedDateTime.of(
                    startAt.toLocalDate(),
                    LocalTime.of(23, 59, 59, 0),
                    startAt.zone
                ),
                context
            )
        } else if (createdAt != null) {
            // This uses the same end-of-day closing as the start-only branch, anchored on
            // createdAt. For example, an item created at 10:15 gives a range from 10:15 to
            // 23:59:59 on that date, in createdAt's zone.
            DateTimeToDisplayHolder.fromZonedDateTimeRange(
                createdAt,
                ZonedDateTime.of(
                    createdAt.toLocalDate(),
                    LocalTime.of(23, 59, 59, 0),
                    createdAt.zone
                ),
                context
            )
        } else null
    }

    /**
     * Both start and end are required. If either is null, the no-date string is returned even when
     * createdAt is set.
     */
    fun getDateRangeText(context: Context): String {
        return if (startAt != null && endAt != null) {
            val startDateStr = DateFormats.serverDateFormatter_MMM_DD_YYYY.format(startAt)
            val endDateStr = DateFormats.serverDateFormatter_MMM_DD_YYYY.format(endAt)
            val formattedRange = DateRangeFormatter.formatRange(
                context,
                startAt,
                endAt,
                true
            )

            // Comparing the formatted day strings, not the instants, picks the layout. A multi-day
            // item shows both dates. A same-day item shows its date plus the "at" text and the
            // start time. Both layouts end with the DateRangeFormatter text.
            if (startDateStr != endDateStr) {
                "$startDateStr - $endDateStr · $formattedRange"
            } else {
                val atString = context.getString(R.string.at)
                val startTimeStr = TimeFormatting.formatTime(startAt, context)
                "$startDateStr $atString $startTimeStr · $formattedRange"
            }
        } else context.getString(R.string.no_date_information_provided)
    }
}
