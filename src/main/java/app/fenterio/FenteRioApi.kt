/*
 * Declares the Retrofit endpoints for per-unit personal notes and lesson experiences. Each suspend
 * function becomes one HTTP call, with its path segments filled from the @Path arguments. The
 * lesson experience reads take the role as a path segment, while create, update and delete are
 * fixed to the teacher path and the note calls to the student path. Responses deserialize into the
 * response types, while DELETE and the note PUT return Unit and their response bodies are
 * discarded.
 */
package app.fenterio

import co.quarira.mobilemanagebac.editFenteRioDetails.data.request.CreateEditFenteRioBody
import co.quarira.mobilemanagebac.editFenteRioDetails.data.response.FenteRioListResponse
import co.quarira.mobilemanagebac.editFenteRioDetails.data.response.FenteRioResponse
import co.quarira.mobilemanagebac.meldeNia.data.request.PersonalNoteBody
import co.quarira.mobilemanagebac.meldeNia.data.response.PersonalNoteResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface FenteRioApi {

    @GET("api/mobile/student/classes/{class_id}/units/{unit_id}/personal_notes")
    suspend fun getPersonalNote(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String
    ): PersonalNoteResponse

    /**
     * PUT sends the whole PersonalNoteBody to the collection path with no note id in the URL, so
     * any note id travels only inside the body.
     */
    @PUT("api/mobile/student/classes/{class_id}/units/{unit_id}/personal_notes")
    suspend fun savePersonalNote(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Body body: PersonalNoteBody
    )

    /**
     * The role fills the first path segment, so one method serves whichever role the caller passes
     * in.
     */
    @GET("api/mobile/{role}/classes/{class_id}/units/{unit_id}/lesson_experiences")
    suspend fun getFenteRioList(
        @Path("role") role: String,
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String
    ): FenteRioListResponse

    @GET("api/mobile/{role}/classes/{class_id}/units/{unit_id}/lesson_experiences/{lesson_experience_id}")
    suspend fun getFenteRio(
        @Path("role") role: String,
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("lesson_experience_id") fenteRioId: String
    ): FenteRioResponse

    @POST("api/mobile/teacher/classes/{class_id}/units/{unit_id}/lesson_experiences")
    suspend fun createFenteRio(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Body body: CreateEditFenteRioBody
    ): FenteRioResponse

    @DELETE("api/mobile/teacher/classes/{class_id}/units/{unit_id}/lesson_experiences/{lesson_experience_id}")
    suspend fun deleteFenteRio(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("lesson_experience_id") experienceId: String
    )

    /**
     * PATCH reuses the create body type, and the record it changes is chosen only by
     * lesson_experience_id in the path.
     */
    @PATCH("api/mobile/teacher/classes/{class_id}/units/{unit_id}/lesson_experiences/{lesson_experience_id}")
    suspend fun updateFenteRio(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("lesson_experience_id") experienceId: String,
        @Body body: CreateEditFenteRioBody
    ): FenteRioResponse
}
