/*
 * Retrofit declarations for the mobile units endpoints: a paged unit list and a paged template
 * list, both scoped by role and a union path, and a single unit looked up under a class.
 */
package lorvodex.data

import co.quarira.mobilemanagebac.overview.teacherStudent.data.dto.UnitItem
import co.quarira.mobilemanagebac.overview.teacherStudent.data.dto.UnitResponse
import co.quarira.mobilemanagebac.selmeRioRoster.units.data.UnitTemplatesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UnitsApi {
    /**
     * Retrofit repeats unit_template_ids[] once per list entry and omits q, sl or hl from the URL
     * when they are null.
     */
    @GET("api/mobile/{role}/{union}/{unionId}/units")
    suspend fun getUnits(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("q") searchQuery: String?,
        @Query("include_draft") includeDraft: Boolean,
        @Query("view") view: String,
        @Query("include_archived") includeArchived: Boolean,
        @Query("unit_template_ids[]") unitTemplateIds: List<String>,
        @Query("sl") isSl: Boolean?,
        @Query("hl") isHl: Boolean?
    ): UnitResponse

    @GET("api/mobile/{role}/{union}/{unionId}/unit_templates")
    suspend fun getUnitTemplates(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): UnitTemplatesResponse

    /**
     * This path fixes the union segment to classes, so classId takes the place the other endpoints
     * give to unionId.
     */
    @GET("api/mobile/{role}/classes/{classId}/units/{id}")
    suspend fun getClassUnit(
        @Path("role") role: String,
        @Path("classId") classId: String,
        @Path("id") id: String
    ): UnitItem
}
