package app.database.dao

import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import java.util.UUID

interface SubmissionRequestDao {
    suspend fun findByStudent(
        status: Int,
        int: Int?
    ): Any?
    suspend fun observeAll(): Any?

    suspend fun findByUuid(
        status: UUID
    ): Any?

    suspend fun insertRequest( request: SubmissionRequestDb)
    suspend fun getAll(): Any?
    suspend fun getById( status: UUID): SubmissionRequestDb?
}
