/*
 * Each method either acquires a query and binds its arguments, or uses a prepared shared
 * statement, then hands a callable to CoroutinesRoom. The callable classes read the cursor into
 * SubmissionRequestDb rows. Writes pass true for the transaction flag; reads pass false.
 */
package app.database.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Room's implementation of [SubmissionRequestDao] over the `submission_request` table, written out
 * by hand in the form Room generates. Reads and writes run on Room's coroutine executors; every
 * value is bound as a statement parameter.
 */
class SubmissionRequestDaoImpl(@JvmField val database: RoomDatabase) : SubmissionRequestDao {

    /**
     * Holds the INSERT statement for a SubmissionRequestDb; its conflict rule lives in
     * SubmissionRequestInsertionAdapter.
     */
    @JvmField
    val insertionAdapter = SubmissionRequestInsertionAdapter(this, database)

    /**
     * A SharedSQLiteStatement compiles its SQL once and is reused on later calls; the request id
     * is bound by the delete callable.
     */
    @JvmField
    val deleteStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM submission_request WHERE request_id = ?"
    }

    @JvmField
    val deleteAllQuery: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM submission_request"
    }

    /**
     * The request of a dropbox for a student; a null student matches only rows stored without one.
     */
    override suspend fun findByStudent(status: Int, int: Int?): SubmissionRequestDb? {
        // "IS ?" instead of "= ?" lets a bound NULL match rows stored with a NULL student_id; with
        // "=", a null student would match nothing. The 2 is the number of arguments.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM submission_request WHERE dropbox_id = ? AND student_id IS ?", 2
        )
        // The parameter named status is bound as dropbox_id and the one named int as student_id.
        query.bindLong(1, status.toLong())
        if (int == null) query.bindNull(2) else query.bindLong(2, int.toLong())
        return CoroutinesRoom.execute(database, false, GetSubmissionRequestCallable(this, query))
    }

    /**
     * Emits the whole table again whenever it changes.
     */
    override suspend fun observeAll(): Any? =
        CoroutinesRoom.createFlow(database, false, arrayOf("submission_request"), Callable {
            // The query is acquired inside the callable, so each re-run after a table change gets
            // a query of its own.
            GetAllSubmissionRequestsCallable(this, RoomSQLiteQuery.acquire(SELECT_ALL, 0)).call()
        })

    /**
     * Same lookup as getById.
     */
    override suspend fun findByUuid(status: UUID): SubmissionRequestDb? = getById(status)

    override suspend fun insertRequest(request: SubmissionRequestDb) {
        CoroutinesRoom.execute(database, true, Callable {
            // The row is committed only if insert returns normally; if it throws, endTransaction
            // runs without the success mark and the insert is rolled back.
            database.beginTransaction()
            try {
                insertionAdapter.insert(request)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun getAll(): List<SubmissionRequestDb> {
        val query = RoomSQLiteQuery.acquire(SELECT_ALL, 0)
        return CoroutinesRoom.execute(database, false, GetAllSubmissionRequestsCallable(this, query))
    }

    override suspend fun getById(status: UUID): SubmissionRequestDb? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM submission_request WHERE request_id = ?", 1)
        // The UUID is matched by its string form, for example
        // "123e4567-e89b-12d3-a456-426614174000".
        query.bindString(1, status.toString())
        return CoroutinesRoom.execute(database, false, GetSubmissionRequestByIdCallable(this, query))
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, DeleteAllCallable(this))
    }

    override suspend fun deleteByRequestId(requestId: UUID) {
        CoroutinesRoom.execute(database, true, DeleteSubmissionRequestCallable(this, requestId))
    }

    private companion object {
        const val SELECT_ALL = "SELECT * FROM submission_request"
    }
}
