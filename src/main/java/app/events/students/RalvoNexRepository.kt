/*
 * Fetches every student of a group by walking the paged users endpoint 100 at a time and
 * collecting each page's items into one list.
 */
package app.events.students

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentResponse

class RalvoNexRepository(
    private val apiManager: ApiServiceFactory,
) {
    suspend fun getAllStudents(role: String, groupId: String): List<StudentEntity> {
        val api = apiManager.createService(StudentApi::class.java)
        val students = mutableListOf<StudentEntity>()
        var currentPage = 1
        var hasNextPage = true

        while (hasNextPage) {
            val response = api.getUsers(role, listOf(groupId), listOf("student"), currentPage, 100)

            if (response.isSuccessful && response.body()?.items != null) {
                val result: StudentResponse? = response.body()
                students.addAll(response.body()?.items ?: listOf())
                // Paging stops when the page just read equals meta.lastPage or when meta is
                // missing; for example, with lastPage 3 the loop reads pages 1, 2 and 3 and then
                // stops.
                hasNextPage = result?.meta != null && result.meta.lastPage != currentPage
                currentPage++
            } else {
                // A failed request or a body without items ends paging, but students gathered from
                // earlier pages are kept.
                hasNextPage = false
            }
        }

        return students.toList()
    }

}
