/*
 * Declares the Retrofit endpoints used by the task loaders. They cover a paged, time-windowed task
 * list under a role and union path, a paged list of task-type generic events filtered by group,
 * and a single task by id.
 */
package obvato

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TaskService {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null courseID sends no
     * term_id.
     */
    @GET("api/mobile/{role}/{union}/{unionId}/tasks")
    suspend fun getTasks(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("order_dir") orderDirection: String,
        @Query("start_time") startTime: String,
        @Query("end_time") endTime: String,
        @Query("term_id") courseID: Int?,
    ): TaskResponse

    /**
     * The event type filter is fixed in the URL, and the other query values are appended after it.
     */
    @GET("api/mobile/{role}/generic_events?event_type[]=tasks")
    suspend fun getGenericEventTasks(
        @Path("role") role: String,
        @Query("page") page: Int,
        @Query("group_id") groupId: String,
        @Query("per_page") perPage: Int,
        @Query("order_dir") orderDirection: String,
        @Query("start_time") startTime: String,
        @Query("end_time") endTime: String,
    ): TaskResponse

    @GET("api/mobile/{role}/{union}/{unionId}/tasks/{taskId}")
    suspend fun getTask(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String,
        @Path("taskId") id: Int
    ): TaskItem
}
