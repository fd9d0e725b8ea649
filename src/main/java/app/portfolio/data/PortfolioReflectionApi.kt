/*
 * Retrofit interface for deleting and editing reflections. Student calls address a reflection by
 * its id alone, while teacher calls also put the student id in the path. Edit calls send an
 * EditReflectionBody, and none of the calls returns a value.
 */
package app.portfolio.data

import editrequest.body.EditReflectionBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface PortfolioReflectionApi {

    @DELETE("api/mobile/student/portfolio/reflections/{id}")
    suspend fun deleteReflectionStudent(
        @Path("id") id: Int
    )

    @PUT("api/mobile/student/portfolio/reflections/{id}")
    suspend fun editReflectionStudent(
        @Path("id") id: Int,
        @Body body: EditReflectionBody
    )

    @DELETE("api/mobile/teacher/portfolio/students/{student_id}/reflections/{id}")
    suspend fun deleteReflectionTeacher(
        @Path("student_id") studentId: Int,
        @Path("id") id: Int
    )

    @PUT("api/mobile/teacher/portfolio/students/{student_id}/reflections/{id}")
    suspend fun editReflectionTeacher(
        @Path("student_id") studentId: Int,
        @Path("id") id: Int,
        @Body body: EditReflectionBody
    )

}
