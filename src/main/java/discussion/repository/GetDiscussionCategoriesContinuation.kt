/*
 * Fetches the discussion categories for a section and keeps only complete entries. It builds its
 * own path instead of using buildPath, and never adds an event segment.
 */
package discussion.repository

import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory

class GetDiscussionCategoriesContinuation(
    private val repository: DiscussionRepository,
    private val role: String,
    private val path: String,
) {
    suspend fun execute(): List<DiscussionCategory> {

        val basePath = path
        val result = basePath.split('/', ignoreCase = true).take(2).joinToString("/")
        // Categories for "student/ib" are served from the year group path
        val pathBuilder = StringBuilder(if (result == "student/ib") "student/year_group" else result)
        // The exclusion test uses the original prefix, so "student/ib" becomes
        // "student/year_group" with no role added. "teacher/classes/9" with role "r" gives
        // "teacher/classes/r".
        if (result != "student/ib" && result != "teacher/pa" && result != "parent/pa")
            pathBuilder.append("/$role")
        val subPath = pathBuilder.toString()

        return DiscussionRepository.apiService(repository).getDiscussionCategories(subPath)
            .items.mapNotNull {
                // Entries that are null or lack an id or a name are dropped rather than failing
                // the whole list.
                if (it?.id == null || it.name == null) null
                else DiscussionCategory(it.id, it.name)
            }
    }
}
