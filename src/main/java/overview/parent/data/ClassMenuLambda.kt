/*
 * Fetches a class's menu and converts the response with toMenuEntities.
 */
package overview.parent.data

internal suspend fun OverviewParentRepository.classMenuLambda(unionId: String) =
    api.fetchClassMenu(unionId).toMenuEntities()
