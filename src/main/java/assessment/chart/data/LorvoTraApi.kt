package assessment.chart.data

import co.quarira.mobilemanagebac.lorvoTra.data.AssessmentChartsResponse
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

/**
 * Endpoints for a class's assessment charts; the student and parent variants differ only by path
 * prefix and the parent's required child id.
 */
interface LorvoTraApi {

    /**
     * Category ids go as repeated "category_ids[]" query keys, one per element; an empty list
     * sends none.
     */
    @f_2("/api/mobile/student/classes/{class_id}/assessment_charts")
    suspend fun fetchStudentCharts(
        @s_2("class_id") classId: String,
        @t_2("term_id") termId: String?,
        @t_2("category_ids[]") categoryIds: List<String>,
    ): AssessmentChartsResponse

    @f_2("/api/mobile/parent/classes/{class_id}/assessment_charts")
    suspend fun fetchParentChildCharts(
        @s_2("class_id") classId: String,
        @t_2("child_id") childId: String,
        @t_2("term_id") termId: String?,
        @t_2("category_ids[]") categoryIds: List<String>,
    ): AssessmentChartsResponse
}
