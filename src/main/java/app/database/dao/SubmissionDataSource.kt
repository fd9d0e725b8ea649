package app.database.dao

import chat.db.ChatPushDb
import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb

interface SubmissionDataSource {
    suspend fun saveRequest(
        binaster: ChatPushDb
    ): Any?
    suspend fun deleteAll()

    suspend fun getAllRequests(): List<SubmissionRequestDb>

    suspend fun deleteById( id: Int)


}
