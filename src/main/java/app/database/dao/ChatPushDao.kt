/*
 * Declares suspend operations on stored chat push requests: save one, list all, delete one or all.
 */
package app.database.dao

import chat.db.ChatPushDb

interface ChatPushDao {
    suspend fun saveRequest(
        binaster: ChatPushDb
    ): Any?
    suspend fun deleteAll()

    suspend fun getAllRequests(): List<ChatPushDb>

    suspend fun deleteById( id: Int)


}
