/*
 * Declares the Retrofit endpoints for school reference data and the children's programs, each a
 * suspend GET returning an ItemsResponse wrapper. Program and grade endpoints return response
 * types that callers map, whereas subject groups and teachers deserialize straight into domain
 * models.
 */
package school.data

import co.quarira.mobilemanagebac.school.data.response.GradeResponse
import co.quarira.mobilemanagebac.school.data.response.ItemsResponse
import co.quarira.mobilemanagebac.school.data.response.ProgramResponse
import co.quarira.mobilemanagebac.school.domain.model.SubjectGroup
import co.quarira.mobilemanagebac.school.domain.model.Teacher
import retrofit2.http.GET
import retrofit2.http.Path

interface SchoolService {
    @GET("api/mobile/school/programs")
    suspend fun getPrograms(): ItemsResponse<ProgramResponse>

    /**
     * The program argument is substituted into the path segment of the URL.
     */
    @GET("api/mobile/school/programs/{program}/grades")
    suspend fun getGrades(@Path("program") program: String): ItemsResponse<GradeResponse>

    @GET("api/mobile/school/programs/{program}/subject_groups")
    suspend fun getSubjectGroups(@Path("program") program: String): ItemsResponse<SubjectGroup>

    @GET("api/mobile/school/teachers")
    suspend fun getTeachers(): ItemsResponse<Teacher>

    @GET("api/mobile/parent/children/programs")
    suspend fun getChildrenPrograms(): ItemsResponse<ProgramResponse>

}
