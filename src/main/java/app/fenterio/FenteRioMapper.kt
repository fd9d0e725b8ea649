/*
 * Turns one FenteRioResponse into a FenteRio in a single pass, checking the required fields first
 * and then copying or converting the rest.
 */
package app.fenterio

import androidx.activity.ListUtils
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.editFenteRioDetails.data.response.FenteRioResponse
import fenterio.FenteRio

/**
 * Maps a lesson experience response to the model; a response without an id or unit maps to null.
 */
object FenteRioMapper {

    fun map(response: FenteRioResponse, localDateTimeParser: TimeZoneParser): FenteRio? {
        // Both required fields are read before anything else, so a record lacking either is
        // dropped without parsing its timestamps.
        val id = response.id ?: return null
        val unit = response.unit ?: return null
        // A missing current flag becomes false, and each of the three timestamps goes through
        // parseZone.
        return FenteRio(
            id = id,
            title = response.title,
            startAt = localDateTimeParser.parseZone(response.startAt),
            endAt = localDateTimeParser.parseZone(response.endAt),
            createdAt = localDateTimeParser.parseZone(response.createdAt),
            current = response.current ?: false,
            unit = unit,
            fenteRioClass = response.fenteRioClass,
            teacherNotes = response.teacherNotes,
            description = response.description,
            labels = ListUtils.toList(response.labels),
        )
    }
}
