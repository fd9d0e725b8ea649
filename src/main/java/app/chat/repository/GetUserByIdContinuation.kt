package app.chat.repository

import chat.mapper.ChatMemberMapper

class GetUserByIdContinuation(val repository: ChatRepository, val userId: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val member = repository.chatApi.getUserById(userId)
        // Member dates are parsed with the repository's parser.
        return ChatMemberMapper.map(member, repository.localDateTimeParser)
    }
}
