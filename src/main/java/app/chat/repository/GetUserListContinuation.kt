/*
 * Suspending action that searches users matching query one page at a time and returns the mapped
 * members paired with the response meta.
 */
package app.chat.repository

import chat.mapper.ChatMemberMapper

class GetUserListContinuation(val repository: ChatRepository, val query: String, val page: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // 20 users per page
        val response = repository.chatApi.searchUsers(query, page, 20)
        // A null body throws, carrying the HTTP response message.
        val usersResponse = response.body() ?: throw Exception(response.message())
        val memberList = usersResponse.items?.filterNotNull()
        val localDateTimeParser = repository.localDateTimeParser
        // Null items are dropped first, and a null item list yields no members.
        val members = memberList?.map { ChatMemberMapper.toChatMember(it, localDateTimeParser) } ?: emptyList()
        return Pair(members, usersResponse.meta)
    }
}
