/*
 * Forwards a group's event filter to the generic events endpoint by argument name, so each of the
 * three string values reaches its matching query key.
 */
package overview.parent.data

internal suspend fun OverviewParentRepository.genericEventsLambda(
    groupId: Long,
    eventTypes: List<String>,
    orderDir: String,
    endTime: String,
    startTime: String
) = api.fetchGenericEvents(
    groupId = groupId,
    eventTypes = eventTypes,
    orderDir = orderDir,
    endTime = endTime,
    startTime = startTime
)
