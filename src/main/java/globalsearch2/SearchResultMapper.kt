/*
 * Maps a search response into a SearchResultItem, copying most fields unchanged; only the start
 * time is converted, parsed by the given time zone parser and then turned into a display holder
 * with the context.
 */
package globalsearch2

import android.content.Context

import androidx.activity.ListUtils

import app.ui2.TimeZoneParser

import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import co.quarira.mobilemanagebac.globalSearch.search.data.response.VisitableResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

object SearchResultMapper {
    fun toSearchResultItem(value: VisitableResponse, context: Context, timeZoneParser: TimeZoneParser): SearchResultItem {
        return value.run {
            // If startAt or the parsed zone result is null, startDateTime stays null; labels are
            // passed through ListUtils.toList.
            SearchResultItem(
                id = id,
                name = name,
                type = type,
                startDateTime = startAt?.let { timeZoneParser.parseZone(it) }
                    ?.let { DateTimeToDisplayHolder.fromZonedDateTime(it, context) },
                url = url,
                labels = ListUtils.toList(value.labels),
                icon = icon,
                program = program
            )
        }
    }
}
