/*
 * Loads one page of task events for a group between startTime and endTime through TaskService. It
 * returns the enriched tasks paired with the response meta, which may be null.
 */
package obvato

import androidx.activity.LabelMapper

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import meta.ClassesMeta

suspend fun ObvaToRepository.getGenericEventTasksContinuation(
    role: String,
    groupId: String,
    page: Int,
    perPage: Int,
    orderDirectionValue: String,
    startTime: String,
    endTime: String
): Pair<List<TaskItem>, ClassesMeta?> {
    val apiService = apiManager.createService(TaskService::class.java)
    val taskResponse = apiService.getGenericEventTasks(
        role = role,
        groupId = groupId,
        page = page,
        perPage = perPage,
        orderDirection = orderDirectionValue,
        startTime = startTime,
        endTime = endTime
    )
    val list = taskResponse.items?.toList().orEmpty()
    list.forEach { taskItem ->
        localDateTimeParser.parseZone(taskItem.startAt)?.let { parsedDate ->
            taskItem.dateTimeHolder = DateTimeToDisplayHolder.fromZonedDateTime(parsedDate, context)
            // Labels are mapped only inside the parse callback, so a task whose startAt does not
            // parse keeps neither a date holder nor a label list.
            taskItem.labelList = LabelMapper.toEntities(taskItem.labels?.toList().orEmpty())
        }
    }
    return Pair(list, taskResponse.meta)
}
