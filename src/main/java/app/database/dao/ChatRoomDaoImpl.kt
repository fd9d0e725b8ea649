/*
 * Backs ChatRoomDao with Room over the chat_room table. Writes go through CoroutinesRoom.execute
 * with the transaction flag set, reads without it. insertAll only runs the shared DELETE
 * statement, and storing rows is left to insertList. getChatRoom binds the id to a pooled query
 * and hands it to a callable that yields the row.
 */
package app.database.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import chat.db.ChatRoomDb
import java.util.concurrent.Callable

/**
 * Room's implementation of the chat room DAO ([ChatRoomDao]) over the `chat_room` table,
 * written out by hand in the form Room generates.
 */
class ChatRoomDaoImpl(@JvmField val database: RoomDatabase) : ChatRoomDao {

    @JvmField
    val insertionAdapter: EntityInsertionAdapter<ChatRoomDb> = object : EntityInsertionAdapter<ChatRoomDb>(database) {
        // On a key conflict, OR REPLACE overwrites the existing room row instead of failing.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `chat_room` (`id`,`title`,`type`,`owner_type`,`owner_icon`,`owner_icon_url`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ChatRoomDb) {
            // The int id is widened with toLong for bindLong; the other five columns bind as
            // strings in createQuery's order.
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.title)
            statement.bindString(3, entity.type)
            statement.bindString(4, entity.ownerType)
            statement.bindString(5, entity.ownerIcon)
            statement.bindString(6, entity.ownerIconUrl)
        }
    }

    @JvmField
    val deleteAllQuery: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM chat_room"
    }

    /**
     * Clears the stored rooms; the repository calls it before storing a fresh list.
     */
    override suspend fun insertAll() {
        CoroutinesRoom.execute(database, true, Callable {
            // The shared statement is acquired once and released in the outer finally, so it goes
            // back to Room even if the delete or the transaction throws.
            val statement = deleteAllQuery.acquire()
            try {
                // endTransaction in the inner finally commits only if setTransactionSuccessful was
                // reached; otherwise the delete is rolled back.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteAllQuery.release(statement)
            }
        })
    }

    /**
     * Takes an untyped list and passes it to the callable as is, inside a write transaction.
     */
    override suspend fun insertList(list: List<*>) {
        CoroutinesRoom.execute(database, true, InsertAllChatPushCallable(this, list))
    }

    /**
     * Nothing in the tree calls it; it reads the room's row back like [getChatRoom].
     */
    override suspend fun updateById(id: Int): Any? = getChatRoom(id)

    override suspend fun getChatRoom(id: Int): ChatRoomDb? {
        // One placeholder, so the pooled query is sized for one argument, bound next to the id.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE id = ?", 1)
        query.bindLong(1, id.toLong())
        // Run without a transaction; the nullable cast lets an id with no row come back as null.
        return CoroutinesRoom.execute(database, false, GetChatPushByIdCallable(this, query)) as ChatRoomDb?
    }
}
