/*
 * Fetches one class's assessment charts for a child through the parent endpoint, with all request
 * parameters fixed at construction so invoke takes none.
 */
package assessment.chart.data

import co.quarira.mobilemanagebac.lorvoTra.data.AssessmentChartsResponse

internal class ParentChildChartsCoroutine(
    private val repository: LorvoTraRepository,
    private val classId: String,
    private val childId: String,
    private val termId: String?,
    private val categoryIds: List<String>,
) {
    suspend fun invoke(): AssessmentChartsResponse {
        return apiService.fetchParentChildCharts(
            classId = classId,
            childId = childId,
            termId = termId,
            categoryIds = categoryIds
        )
    }

    /**
     * A getter, so createService runs on every access.
     */
    private val apiService get() = repository.apiManager.createService(LorvoTraApi::class.java)
}
