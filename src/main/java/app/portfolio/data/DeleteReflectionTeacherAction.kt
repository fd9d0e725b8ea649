/*
 * Deletes a student's reflection from the teacher side; the request path needs both the student id
 * and the reflection id.
 */
package app.portfolio.data

class DeleteReflectionTeacherAction(
    private val repository: PortfolioReflectionRepository,
    private val studentId: Int,
    private val reflectionId: Int
) {
    suspend operator fun invoke() {
        val apiService = repository.apiManager.createService(PortfolioReflectionApi::class.java)
        apiService.deleteReflectionTeacher(studentId, reflectionId)
    }
}
