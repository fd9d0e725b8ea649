/*
 * Loads one page of tasks for a role and union scope through TaskService, optionally narrowed by
 * courseID sent as term_id. It returns the tasks together with the response meta.
 */
package obvato

import androidx.activity.LabelMapper

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import meta.ClassesMeta

suspend fun ObvaToRepository.getTasksContinuation(
    role: String,
    union: String,
    unionId: String,
    page: Int,
    perPage: Int,
    orderDirectionValue: String,
    startTime: String,
    endTime: String,
    courseID: Int?,
): Pair<List<TaskItem>, ClassesMeta?> {
    val apiService = apiManager.createService(TaskService::class.java)
    val taskResponse = apiService.getTasks(
        role = role,
        union = union,
        unionId = unionId,
        page = page,
        perPage = perPage,
        orderDirection = orderDirectionValue,
        startTime = startTime,
        endTime = endTime,
        courseID = courseID
    )
    // A null items array yields an empty list, so the caller receives an empty page paired with
    // the meta.
    val list = taskResponse.items?.toList().orEmpty()
    // Each task whose startAt parses gets its dateTimeHolder and labelList set in place, on the
    // same objects that are returned.
    list.forEach { taskItem ->
        localDateTimeParser.parseZone(taskItem.startAt)?.let { parsedDate ->
            taskItem.dateTimeHolder = DateTimeToDisplayHolder.fromZonedDateTime(parsedDate, context)
            taskItem.labelList = LabelMapper.toEntities(taskItem.labels?.toList().orEmpty())
        }
    }
    return Pair(list, taskResponse.meta)
}
