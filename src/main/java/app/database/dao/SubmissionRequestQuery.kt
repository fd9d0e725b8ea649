package app.database.dao

import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb

interface SubmissionRequestQuery {
    suspend fun replaceAll(
        list: ArrayList<SubmissionRequestDb>
    ): Any?
    suspend fun findByName(suffix: String): Any?

    suspend fun countRequests(): Any?
}
