/*
 * Suspending action that returns the chat API's incident categories unchanged.
 */
package app.chat.repository

class GetReportCategoriesContinuation(val repository: ChatRepository) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repository.chatApi.getIncidentCategories()
    }
}
