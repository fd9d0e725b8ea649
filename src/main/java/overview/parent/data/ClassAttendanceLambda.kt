/*
 * Passes role, union, class id and an integer term to the attendance endpoint.
 */
package overview.parent.data

internal suspend fun OverviewParentRepository.classAttendanceLambda(
    role: String,
    union: String,
    unionId: String,
    termId: Int
) = api.fetchClassAttendance(role, union, unionId, termId)
