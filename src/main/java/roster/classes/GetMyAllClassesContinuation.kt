/*
 * Gathers every page of the current user's filtered class roster into one list. The first page is
 * requested up front, its meta decides whether pages 2 through lastPage follow, and each page's
 * items are mapped and appended in page order.
 */
package roster.classes

import classes.mapping.ClassMapper
import roster.filter.AppliedRosterFilters

/**
 * Fetches all classes for the current user with all filters (paginated), maps to [ClassEntity].
 */
internal suspend fun ClassesRepositoryProvider.getMyAll(
    searchQuery: String,
    filterData: AppliedRosterFilters
): List<ClassEntity> {
    // A missing account id becomes an empty string rather than stopping the request.
    val userId = rolesManager.getAccountId().orEmpty()
    val grades = filterData.selectedGradesIds.orEmpty()
    val subjectGroups = filterData.selectedSubjectGroupsIds.orEmpty()
    val firstResponse = classesApi.getMyRosterFiltered(
        userId = userId,
        page = 1,
        perPage = 100,
        searchQuery = searchQuery,
        archived = filterData.archived,
        program = filterData.programmeCode,
        gradesIds = grades,
        subjectgroupIds = subjectGroups,
        teachersIds = filterData.selectedTeacherIds
    )
    // A null response or null item list yields an empty starting list.
    val all = firstResponse?.items?.map { ClassMapper.toClassEntity(it) }.orEmpty().toMutableList()

    val meta = firstResponse!!.meta

    if (meta.hasNext) {
        // Pages are awaited one after another; with lastPage 3, pages 2 and 3 are fetched in that
        // order.
        for (page in 2..meta.lastPage) {
            val response = classesApi.getMyRosterFiltered(
                userId = userId,
                page = page,
                perPage = 100,
                searchQuery = searchQuery,
                archived = filterData.archived,
                program = filterData.programmeCode,
                gradesIds = filterData.selectedGradesIds.orEmpty(),
                subjectgroupIds = filterData.selectedSubjectGroupsIds.orEmpty(),
                teachersIds = filterData.selectedTeacherIds
            )
            // A null page response adds nothing and does not end the loop.
            all.addAll(response?.items?.map { ClassMapper.toClassEntity(it) }.orEmpty())
        }
    }
    return all
}
