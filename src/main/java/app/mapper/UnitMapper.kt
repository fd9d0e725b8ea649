package app.mapper

import androidx.activity.ListUtils
import co.quarira.mobilemanagebac.overview.teacherStudent.data.dto.UnitItem
import co.quarira.mobilemanagebac.unit.data.UnitEntity

/**
 * Maps a unit of a list response to its entity; counts that are missing or not numeric become null.
 */
fun UnitItem.toUnitEntity(): UnitEntity = UnitEntity(
    coverUrl = coverUrl,
    id = id,
    title = title,
    durationInWeeks = durationInWeeks,
    url = url,
    lessonExperiencesCount = lessonExperiencesCount?.toIntOrNull(),
    streamsCount = streamsCount?.toIntOrNull(),
    labels = ListUtils.toList(labels),
)
