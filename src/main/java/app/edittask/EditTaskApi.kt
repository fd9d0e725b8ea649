/*
 * Retrofit endpoints for creating, updating and configuring tasks. Every path is scoped by role,
 * then a union kind and its id. The suspend functions return the parsed response body.
 */
package app.edittask

import co.quarira.mobilemanagebac.events.editing.task.data.EditTaskEntity
import co.quarira.mobilemanagebac.events.editing.task.data.TaskSpecificGradeScalesResponse
import co.quarira.mobilemanagebac.events.editing.task.data.entity.AssessmentFrameworkResponse
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface EditTaskApi {
    /**
     * This endpoint names its segments group and groupId, while the others call the same positions
     * union and unionId, so callers pass union values here.
     */
    @POST("/api/mobile/{role}/{group}/{groupId}/tasks")
    suspend fun createTask(
        @Path("role") role: String,
        @Path("group") group: String,
        @Path("groupId") groupId: String,
        @Body editTaskEntity: EditTaskEntity
    ): EditTaskEntity

    /**
     * eventId selects the existing task; the full entity goes as the body, and the returned entity
     * is the server's copy.
     */
    @PUT("/api/mobile/{role}/{union}/{unionId}/tasks/{eventId}")
    suspend fun updateTask(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String,
        @Path("eventId") eventId: String,
        @Body editTaskEntity: EditTaskEntity
    ): EditTaskEntity

    @GET("/api/mobile/{role}/{union}/{unionId}/task_categories")
    suspend fun getTaskCategories(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String
    ): TaskCategoriesResponse

    /**
     * Grade scales are fetched for one category at a time, nested under task_categories.
     */
    @GET("/api/mobile/{role}/{union}/{unionId}/task_categories/{categoryId}/grade_scales")
    suspend fun getTaskSpecificGradeScales(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String,
        @Path("categoryId") categoryId: String
    ): TaskSpecificGradeScalesResponse

    @GET("/api/mobile/{role}/{union}/{unionId}/assessment_framework")
    suspend fun getAssessmentFramework(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String
    ): AssessmentFrameworkResponse
}
