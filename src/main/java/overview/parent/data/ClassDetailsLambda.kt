/*
 * Requests class details; here the term is passed as a string.
 */
package overview.parent.data

internal suspend fun OverviewParentRepository.classDetailsLambda(
    role: String,
    union: String,
    unionId: String,
    termId: String
) = api.fetchClassDetails(role, union, unionId, termId)
