/*
 * Fetches the pa menu, which needs no id, as menu entities.
 */
package overview.parent.data

internal suspend fun OverviewParentRepository.paMenuLambda() =
    api.fetchPaMenu().toMenuEntities()
