/*
 * Stores a parent's children in the parent_child table through Room. replaceAll swaps the whole
 * set at once: the delete and insert callables run in one runInTransaction, nested in
 * CoroutinesRoom's write transaction, so the old and new rows are never mixed. findByName and
 * countRequests read with pooled queries; countRequests reads its own cursor and releases both the
 * cursor and the query itself.
 */
package app.database.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import co.quarira.mobilemanagebac.data.database.model.ParentChildDb
import java.util.concurrent.Callable

/**
 * Room's implementation of the parent's children DAO ([ParentChildDao]) over the
 * `parent_child` table, written out by hand in the form Room generates.
 */
class ParentChildDaoImpl(@JvmField val database: RoomDatabase) : ParentChildDao {

    @JvmField
    val insertionAdapter: EntityInsertionAdapter<ParentChildDb> = object : EntityInsertionAdapter<ParentChildDb>(database) {
        // On a key conflict, OR REPLACE overwrites the existing child row.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `parent_child` (`id`,`name`,`initials`,`photo_url`) VALUES (?,?,?,?)"

        // All four columns, the id included, are bound as strings in createQuery's order.
        override fun bind(statement: SupportSQLiteStatement, entity: ParentChildDb) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.name)
            statement.bindString(3, entity.initials)
            statement.bindString(4, entity.photoUrl)
        }
    }

    @JvmField
    val deleteAllQuery: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM parent_child"
    }

    /**
     * Replaces the stored children with [list] in one transaction.
     */
    override suspend fun replaceAll(list: List<ParentChildDb>): Any? =
        CoroutinesRoom.execute(database, true, Callable {
            // If the insert throws, the transaction ends unsuccessfully and the delete is rolled
            // back, leaving the old children in place.
            database.runInTransaction(Callable {
                DeleteAllParentChildCallable(this).call()
                // A copy of the list is passed, so later changes to the caller's list do not reach
                // the insert.
                InsertAllParentChildCallable(this, ArrayList(list)).call()
            })
        })

    /**
     * The stored child whose id is [name]; callers pass the child id.
     */
    override suspend fun findByName(name: String?): ParentChildDb? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM parent_child WHERE id = ?", 1)
        // For a null name, bindNull makes the condition id = NULL, which no row satisfies in SQL,
        // so nothing can match.
        if (name == null) query.bindNull(1) else query.bindString(1, name)
        return CoroutinesRoom.execute(database, false, GetParentChildByIdCallable(this, query)) as ParentChildDb?
    }

    /**
     * Narrows the interface's Any? return to Int.
     */
    override suspend fun countRequests(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM parent_child", 0)
        return CoroutinesRoom.execute(database, false, Callable {
            // Runs the query directly on the database without copying the cursor.
            val cursor = query(database, query, false, null)
            try {
                // COUNT(*) always yields one row; the fallback to 0 covers an empty cursor.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                // Close and release sit in finally, so the cursor and the pooled query are freed
                // even if reading fails.
                cursor.close()
                query.release()
            }
        })
    }
}
