/*
 * Looks up portfolio guidance for an item type by fetching the portfolio settings through
 * executeRequest and searching the feature guides for a matching entry. Both public methods make
 * their own request and nothing is cached, so calling both makes two requests.
 */
package co.quarira.mobilemanagebac.quickadd.guidance.data

import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.guidance.data.PortfolioSettingsResponse.PortfolioFeatureGuidesItem
import guidance.GuidanceRepository
import portfolio.itemType.PortfolioItemType

class GuidanceManager(private val service: GuidanceRepository) {
    // Picks the guide whose feature and kind match the given item type
    private fun findGuidance(
        result: NetworkResult<PortfolioSettingsResponse>,
        itemType: PortfolioItemType
    ): PortfolioFeatureGuidesItem? {
        // Any non-Success result, or a missing guide list, yields null.
        return if (result is NetworkResult.Success) {
            return result.data.portfolioFeatureGuides
                ?.firstOrNull {
                    // Null entries fail this check through the safe call. For duplicates, the
                    // first entry matching both feature and kind wins.
                    it?.feature == itemType.sectionKey &&
                            it.kind == itemType.subtype }
        } else null
    }

    suspend fun doesGuidanceExistFor(
        itemType: PortfolioItemType
    ): Boolean {
        val result = executeRequest { service.getPortfolioSettings() }
        // The result is false when the request fails, no guide matches, or the description is null
        // or empty.
        return findGuidance(result = result, itemType = itemType)?.description?.isNotEmpty() == true
    }

    suspend fun getGuidanceDescriptionFor(itemType: PortfolioItemType): String {
        val result = executeRequest { service.getPortfolioSettings() }
        // A failed request and a missing guide both return "", which callers cannot tell apart
        // from an empty description.
        return findGuidance(result = result, itemType = itemType)?.description ?: ""
    }
}
