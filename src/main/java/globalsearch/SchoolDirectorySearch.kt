/*
 * Fetches one page of user matches, PER_PAGE long, from the repository's API. Each user is mapped
 * to a ChatMember with the repository's date-time parser.
 */
package globalsearch

import chat.mapper.ChatMemberMapper
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

/**
 * Searches for users.
 */
class SchoolDirectorySearch(
    private val repository: GlobalSearchRepository,
    private val query: String,
    private val page: Int
) {

    suspend fun search():List<ChatMember>{
        val response = repository.getApi().searchUsers(query, PER_PAGE, page)
        // Null users are dropped one by one, and a null item list gives an empty list, unlike
        // UnitSearch, which drops the page.
        return response
            .items
            ?.filterNotNull()?.map { user ->
                ChatMemberMapper.toChatMember(
                    user,
                    localDateTimeParser = repository.localDateTimeParser
                )
            }.orEmpty()
    }
}
