/*
 * Declares suspending operations on stored submission requests: nullable single-row lookups, a
 * full list, an untyped observeAll, insertion, and deletion of all rows or of one by UUID.
 */
package app.database.dao

import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import java.util.UUID

interface SubmissionRequestDao {
    suspend fun findByStudent(
        status: Int,
        int: Int?
    ): SubmissionRequestDb?
    suspend fun observeAll(): Any?

    suspend fun findByUuid(
        status: UUID
    ): SubmissionRequestDb?

    suspend fun insertRequest( request: SubmissionRequestDb)
    suspend fun getAll(): List<SubmissionRequestDb>
    suspend fun getById( status: UUID): SubmissionRequestDb?
    suspend fun deleteAll()
    suspend fun deleteByRequestId(requestId: UUID)
}
