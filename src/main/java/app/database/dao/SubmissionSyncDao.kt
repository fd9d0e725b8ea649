package app.database.dao

interface SubmissionSyncDao {
    suspend fun insertAll()
    suspend fun insertList(list : List<*>)
    suspend fun updateById( id: Int): Any?
}
