/*
 * Persists chat push rows through Room. The insertion adapter binds a ChatPushDb's ten fields to
 * an INSERT OR REPLACE. Each DAO method hands a callable to CoroutinesRoom.execute, with true (run
 * in a transaction) for writes and false for reads. The adapter and the two delete statements are
 * public fields on this DAO, and the DAO is passed into each callable.
 */
package app.database.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import chat.db.ChatPushDb

/**
 * Room's implementation of the chat push DAO ([ChatPushDao]) over the `chat_push` table,
 * written out by hand in the form Room generates.
 */
class ChatPushDaoImpl(@JvmField val database: RoomDatabase) : ChatPushDao {

    @JvmField
    val insertionAdapter: EntityInsertionAdapter<ChatPushDb> = object : EntityInsertionAdapter<ChatPushDb>(database) {
        // On a key conflict, OR REPLACE replaces the existing row instead of failing the insert.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `chat_push` (`push_id`,`message`,`custom_type`,`created_at`,`sender_initials`,`chat_room_name`,`chat_room_id`,`sender_id`,`sender_name`,`sender_profile_url`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        // Parameter indexes are 1-based and must follow the column order in createQuery exactly;
        // swapping two binds would store values in the wrong columns.
        override fun bind(statement: SupportSQLiteStatement, entity: ChatPushDb) {
            statement.bindLong(1, entity.pushId)
            statement.bindString(2, entity.message)
            statement.bindString(3, entity.customType)
            statement.bindLong(4, entity.createdAt)
            statement.bindString(5, entity.senderInitials)
            statement.bindString(6, entity.chatRoomName)
            // Converted with toLong because bindLong takes a Long.
            statement.bindLong(7, entity.chatRoomId.toLong())
            statement.bindString(8, entity.senderId)
            statement.bindString(9, entity.senderName)
            statement.bindString(10, entity.senderProfileUrl)
        }
    }

    @JvmField
    val deleteAllQuery = DeleteAllChatPushQuery(database)

    @JvmField
    val deleteByIdQuery = DeleteChatPushByIdQuery(database)

    /**
     * Runs inside a transaction, and the result is whatever the callable returns, typed Any?.
     */
    override suspend fun saveRequest(binaster: ChatPushDb): Any? =
        CoroutinesRoom.execute(database, true, ChatPushInsertCallable(this, binaster))

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, DeleteAllChatPushCallable(this))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllRequests(): List<ChatPushDb> {
        // A pooled query with zero bind arguments, handed to the read callable together with this
        // DAO.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM chat_push", 0)
        // The cast takes the callable's result to be the list of rows; the read runs with the
        // transaction flag off.
        return CoroutinesRoom.execute(database, false, GetAllChatPushCallable(this, query)) as List<ChatPushDb>
    }

    override suspend fun deleteById(id: Int) {
        CoroutinesRoom.execute(database, true, DeleteChatPushByIdCallable(this, id))
    }
}
