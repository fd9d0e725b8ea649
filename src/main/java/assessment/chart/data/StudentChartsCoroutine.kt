/*
 * Fetches one class's assessment charts through the student endpoint; constructor arguments become
 * the path and query values of that single request.
 */
package assessment.chart.data

import co.quarira.mobilemanagebac.lorvoTra.data.AssessmentChartsResponse

internal class StudentChartsCoroutine(
    private val repository: LorvoTraRepository,
    private val classId: String,
    private val termId: String?,
    private val categoryIds: List<String>,
) {
    suspend fun invoke(): AssessmentChartsResponse {
        return apiService.fetchStudentCharts(
            classId = classId,
            termId = termId,
            categoryIds = categoryIds
        )
    }

    /**
     * Recomputed per access, so each invoke calls createService anew.
     */
    private val apiService get() = repository.apiManager.createService(LorvoTraApi::class.java)
}
