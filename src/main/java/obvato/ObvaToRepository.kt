/*
 * Holds the service factory, time zone parser and context that the task loaders in this package
 * read, including the extension functions in sibling files. getTask fetches a single task and
 * returns it through executeRequest as a NetworkResult.
 */
package obvato

import android.content.Context

import androidx.activity.LabelMapper

import app.network.ApiServiceFactory

import app.ui2.TimeZoneParser

import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

class ObvaToRepository(
    val apiManager: ApiServiceFactory,
    val localDateTimeParser: TimeZoneParser,
    val context: Context
) {
    suspend fun getTask(
        role: String,
        union: String,
        unionId: String,
        id: Int
    ): NetworkResult<TaskItem> = executeRequest {
        val apiService = apiManager.createService(TaskService::class.java)
        val taskItemResponse = apiService.getTask(
            role = role,
            union = union,
            unionId = unionId,
            id = id
        )
        // This is the same enrichment as the paged loaders: the date holder and labels are set
        // only when startAt parses.
        localDateTimeParser.parseZone(taskItemResponse.startAt)?.let { parsedDate ->
            taskItemResponse.dateTimeHolder = DateTimeToDisplayHolder.fromZonedDateTime(parsedDate, context)
            taskItemResponse.labelList = LabelMapper.toEntities(taskItemResponse.labels?.toList().orEmpty())
        }
        taskItemResponse
    }
}
