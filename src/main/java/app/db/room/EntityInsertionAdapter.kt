/*
 * Inserts entities through one shared statement: subclasses bind an entity's fields, and insert or
 * insertAll acquire the statement, run one insert per entity and release it in a finally block
 * even when binding or executing throws.
 */
package app.db.room

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityInsertionAdapter<T>(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {

    abstract fun bind(statement: SupportSQLiteStatement, entity: T?)

    fun insert(entity: T) {
        val stmt = acquire()
        try {
            bind(stmt, entity)
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }

    fun insertAll(entities: List<T>) {
        val stmt = acquire()
        try {
            for (entity in entities) {
                bind(stmt, entity)
                stmt.executeInsert()
            }
        } finally {
            release(stmt)
        }
    }
}
