/*
 * Declares Retrofit endpoints fetching a class's assessment charts: a student path, and a parent
 * path that also sends a child id.
 */
package assessment.chart.data

import co.quarira.mobilemanagebac.lorvoTra.data.AssessmentChartsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LorvoTraApi {

    @GET("/api/mobile/student/classes/{class_id}/assessment_charts")
    suspend fun fetchStudentCharts(
        @Path("class_id") classId: String,
        @Query("term_id") termId: String?,
        @Query("category_ids[]") categoryIds: List<String>,
    ): AssessmentChartsResponse

    @GET("/api/mobile/parent/classes/{class_id}/assessment_charts")
    suspend fun fetchParentChildCharts(
        @Path("class_id") classId: String,
        @Query("child_id") childId: String,
        @Query("term_id") termId: String?,
        @Query("category_ids[]") categoryIds: List<String>,
    ): AssessmentChartsResponse
}
