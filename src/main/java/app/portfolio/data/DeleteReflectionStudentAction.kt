/*
 * Deletes one of the current student's own reflections by building the reflection API service from
 * the repository and calling its delete endpoint with the reflection id.
 */
package app.portfolio.data

class DeleteReflectionStudentAction(
    private val repository: PortfolioReflectionRepository,
    private val reflectionId: Int
) {
    suspend operator fun invoke() {
        val apiService = repository.apiManager.createService(PortfolioReflectionApi::class.java)
        apiService.deleteReflectionStudent(reflectionId)
    }
}
