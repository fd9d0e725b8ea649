package globalsearch

import chat.mapper.toChatMember

/**
 * Searches for users.
 */
class SchoolDirectorySearch(
    private val repository: GlobalSearchRepository,
    private val query: String,
    private val page: Int
) {

    suspend fun search():List<ChatMember>{
        // Requests a page of at most 15 users; a null item list gives an empty result rather than
        // failing.
        val response = repository.getApi().searchUsers(query, 15, page)
        return response
            .items
            ?.map { user ->
                user.toChatMember(
                    localDateTimeParser = repository.localDateTimeParser
                )
            }.orEmpty()
    }
}
