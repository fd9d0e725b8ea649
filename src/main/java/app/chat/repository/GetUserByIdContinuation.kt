/*
 * Suspending action that fetches user userId and maps it with ChatMemberMapper, using the
 * repository's localDateTimeParser.
 */
package app.chat.repository

import chat.mapper.ChatMemberMapper

class GetUserByIdContinuation(val repository: ChatRepository, val userId: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val member = repository.chatApi.getUser(userId)
        return ChatMemberMapper.toChatMember(member, repository.localDateTimeParser)
    }
}
