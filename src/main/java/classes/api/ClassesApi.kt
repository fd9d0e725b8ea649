package classes.api

import co.quarira.mobilemanagebac.roster.classes.data.response.ClassResponse
import co.quarira.mobilemanagebac.roster.classes.data.response.ClassesResponse
import co.quarira.mobilemanagebac.roster.classes.data.response.GetClassResponse

import retrofit2.Response as a0_2

import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

/**
 * Path templates fill {role}, {union} and {id} from the matching parameters, so a renamed
 * placeholder must be renamed in its annotation too.
 */
interface ClassesApi {

    /**
     * Shares its path with postMembership; only the annotation separates removing a membership
     * from adding one.
     */
    @b_2("api/mobile/{role}/{union}/{id}/membership")
    suspend fun deleteMembership(
        @s_2("role") role: String,
        @s_2("union") union: String,
        @s_2("id") id: Int
    ): a0_2<ClassResponse>

    @o_2("api/mobile/{role}/{union}/{id}/membership")
    suspend fun postMembership(
        @s_2("role") role: String,
        @s_2("union") union: String,
        @s_2("id") id: Int
    ): a0_2<ClassResponse>

    /**
     * Pin and membership calls share one path shape and differ only in the last segment and the
     * annotation.
     */
    @o_2("api/mobile/{role}/{union}/{id}/pin")
    suspend fun postPin(
        @s_2("role") role: String,
        @s_2("union") union: String,
        @s_2("id") id: Int
    ): a0_2<ClassResponse>

    @b_2("api/mobile/{role}/{union}/{id}/pin")
    suspend fun deletePin(
        @s_2("role") role: String,
        @s_2("union") union: String,
        @s_2("id") id: Int
    ): a0_2<ClassResponse>

    /**
     * Unlike the other paths this one starts with a slash, so it may resolve differently against a
     * base URL that has its own path.
     */
    @f_2("/api/mobile/{role}/classes/{id}")
    suspend fun fetchClass(
        @s_2("role") role: String,
        @s_2("id") classId: Int
    ): GetClassResponse

    /**
     * Same path as getRoster but sends only search, paging and archived, with no filter
     * parameters.
     */
    @f_2("api/mobile/{role}/classes/roster")
    suspend fun getRosterSearch(
        @s_2("role") role: String,
        @t_2("page") page: Int,
        @t_2("q") search: String,
        @t_2("per_page") perPage: Int,
        @t_2("archived") archived: Boolean
    ): ClassesResponse

    /**
     * Each list element is sent as a repeated query key with the "[]" suffix; an empty list adds
     * no key for that filter.
     */
    @f_2("api/mobile/{role}/classes/roster")
    suspend fun getRoster(
        @s_2("role") role: String,
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int,
        @t_2("q") search: String,
        @t_2("archived") archived: Boolean,
        @t_2("program_code") programCode: String?,
        @t_2("grade_uids[]") gradeId: List<Int>,
        @t_2("subject_group_ids[]") subjectGroupIds: List<Int>,
        @t_2("teacher_ids[]") teacherIds: List<Int>
    ): ClassesResponse

    @f_2("api/mobile/{role}/classes/roster/my")
    suspend fun getMyRoster(
        @s_2("role") role: String,
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int,
        @t_2("q") search: String,
        @t_2("archived") archived: Boolean,
        @t_2("program_code") programCode: String?,
        @t_2("grade_uids[]") gradeId: List<Int>,
        @t_2("subject_group_ids[]") subjectGroupIds: List<Int>,
        @t_2("teacher_ids[]") teacherIds: List<Int>
    ): ClassesResponse

    /**
     * Identical in path and parameters to getMyRoster, so both send the same request.
     */
    @f_2("api/mobile/{role}/classes/roster/my")
    suspend fun getMyRosterFiltered(
        @s_2("role") role: String,
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int,
        @t_2("q") search: String,
        @t_2("archived") archived: Boolean,
        @t_2("program_code") programCode: String?,
        @t_2("grade_uids[]") gradeId: List<Int>,
        @t_2("subject_group_ids[]") subjectGroupIds: List<Int>,
        @t_2("teacher_ids[]") teacherIds: List<Int>
    ): ClassesResponse

    @f_2("api/mobile/{role}/classes/roster/all")
    suspend fun getAllRoster(
        @s_2("role") role: String,
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int,
        @t_2("q") search: String,
        @t_2("archived") archived: Boolean,
        @t_2("program_code") programCode: String?,
        @t_2("grade_uids[]") gradeId: List<Int>,
        @t_2("subject_group_ids[]") subjectGroupIds: List<Int>,
        @t_2("teacher_ids[]") teacherIds: List<Int>
    ): ClassesResponse
}
