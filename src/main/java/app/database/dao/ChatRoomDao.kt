/*
 * Suspend operations on stored chat rooms, implemented over Room by ChatRoomDaoImpl.
 */
package app.database.dao

import chat.db.ChatRoomDb

interface ChatRoomDao {
    suspend fun insertAll()
    suspend fun insertList(list : List<*>)
    suspend fun updateById( id: Int): Any?
    suspend fun getChatRoom(id: Int): ChatRoomDb?
}
