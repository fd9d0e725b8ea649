package app.todo.data

import co.quarira.mobilemanagebac.components.todo.data.TodoResponse
import co.quarira.mobilemanagebac.components.todo.data.TodoResponseItem
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TodoApi {

    /**
     * Teacher routes need both the year group and the deadline; student routes take only the
     * deadline under the ib path.
     */
    @POST("/api/mobile/teacher/year_groups/{year_group_id}/deadlines/{deadline_id}/todos")
    suspend fun addTeacherTodo(
        @Path("year_group_id") yearGroupId: String,
        @Path("deadline_id") deadlineId: String,
        @Body payload: TodoResponseItem
    ): TodoResponse

    @PUT("/api/mobile/teacher/year_groups/{year_group_id}/deadlines/{deadline_id}/todos/{todo_id}")
    suspend fun updateTeacherTodo(
        @Path("year_group_id") yearGroupId: String,
        @Path("deadline_id") deadlineId: String,
        @Path("todo_id") todoId: String,
        @Body payload: TodoResponseItem
    ): TodoResponse

    /**
     * Returns Response so callers can check the HTTP status instead of getting an exception on
     * failure.
     */
    @DELETE("/api/mobile/teacher/year_groups/{year_group_id}/deadlines/{deadline_id}/todos/{todo_id}")
    suspend fun deleteTeacherTodo(
        @Path("year_group_id") yearGroupId: String,
        @Path("deadline_id") deadlineId: String,
        @Path("todo_id") todoId: String
    ): Response<TodoResponse>
    @GET("/api/mobile/teacher/year_groups/{year_group_id}/deadlines/{deadline_id}/todos")
    suspend fun getTeacherTodos(
        @Path("year_group_id") yearGroupId: String,
        @Path("deadline_id") deadlineId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 100,
    ): Response<TodoResponse>

    @GET("/api/mobile/student/ib/deadlines/{deadline_id}/todos")
    suspend fun getStudentTodos(
        @Path("deadline_id") deadlineId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 100,
    ): Response<TodoResponse>

    @POST("/api/mobile/teacher/year_groups/{year_group_id}/deadlines/{deadline_id}/todos/{todo_id}/complete")
    suspend fun completeTeacherTodo(
        @Path("year_group_id") yearGroupId: String,
        @Path("deadline_id") deadlineId: String,
        @Path("todo_id") todoId: String
    ): Response<TodoResponse>

    @DELETE("/api/mobile/teacher/year_groups/{year_group_id}/deadlines/{deadline_id}/todos/{todo_id}/complete")
    suspend fun uncompleteTeacherTodo(
        @Path("year_group_id") yearGroupId: String,
        @Path("deadline_id") deadlineId: String,
        @Path("todo_id") todoId: String
    ): Response<TodoResponse>

    /**
     * Student completion uses the same POST and DELETE pairing, without a year group.
     */
    @POST("/api/mobile/student/ib/deadlines/{deadline_id}/todos/{todo_id}/complete")
    suspend fun completeStudentTodo(
        @Path("deadline_id") deadlineId: String,
        @Path("todo_id") todoId: String
    ): Response<TodoResponse>

    @DELETE("/api/mobile/student/ib/deadlines/{deadline_id}/todos/{todo_id}/complete")
    suspend fun uncompleteStudentTodo(
        @Path("deadline_id") deadlineId: String,
        @Path("todo_id") todoId: String
    ): Response<TodoResponse>

}
