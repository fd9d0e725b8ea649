/*
 * Converts a class API response into a ClassEntity, copying most fields as they are, turning
 * labels into a list and mapping each action to an ActionEntity; a null action list becomes an
 * empty list.
 */
package classes.mapping

import androidx.activity.ListUtils
import co.quarira.mobilemanagebac.roster.classes.data.response.ClassResponse
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity
import app.roster.classes.ClassEntity

object ClassMapper {
    @JvmStatic
    fun toClassEntity(classApi: ClassResponse): ClassEntity {
        return ClassEntity(
            id = classApi.id,
            name = classApi.name,
            tags = ListUtils.toList(classApi.labels),
            actions = classApi.actions?.map {
                // A missing title or url becomes an empty string; the id is upper-cased and
                // matched to an ActionType by exact constant name, and an unmatched or null id
                // gives a null type.
                ActionEntity(
                    name = it.title ?: "",
                    url = it.url ?: "",
                    type = it.id?.uppercase()
                        ?.let { typeName -> ActionEntity.ActionType.values().firstOrNull { it.name == typeName } },
                    icon = it.icon,
                )
            } ?: emptyList(),
            icon = classApi.icon,
            url = classApi.url,
            locked = classApi.locked,
            member = classApi.member,
            archivedAt = classApi.archivedAt
        )
    }
}
