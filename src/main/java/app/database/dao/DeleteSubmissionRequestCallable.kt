/*
 * Deletes stored submission requests using the DAO's shared delete statement. It binds the request
 * UUID's text as argument 1, runs the delete inside a transaction, and releases the statement in a
 * finally block.
 */
package app.database.dao

import java.util.UUID
import java.util.concurrent.Callable

class DeleteSubmissionRequestCallable(private val dao: SubmissionRequestDaoImpl, private val requestUuid: UUID) : Callable<Unit> {
    override fun call() {
        val database = dao.database
        val statement = dao.deleteStatement.acquire()
        statement.bindString(1, requestUuid.toString())
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                // A delete that matches no rows still commits here. If the delete throws, this
                // line is skipped and endTransaction rolls the transaction back.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            dao.deleteStatement.release(statement)
        }
    }
}
