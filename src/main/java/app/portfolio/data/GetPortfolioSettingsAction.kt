/*
 * Loads portfolio settings for one resource type and converts the raw response into
 * PortfolioSettings. Feature flags, message and like switches are copied across, access levels are
 * parsed from strings, and gradient presets are converted one by one.
 */
package app.portfolio.data

import gradient.toGradientPreset
import portfolio.PortfolioSettings

class GetPortfolioSettingsAction(
    private val repository: PortfolioResourceRepository,
    val resourceType: String
) {
    suspend operator fun invoke(): PortfolioSettings {
        val response = repository.resourceService.getPortfolioSettings(resourceType)
        // Only an explicit true enables resources; a missing features block, a missing flag, or
        // false all give false.
        val isResourceFeatureEnabled = response.features?.featuresResources == true
        val isReflectionFeatureEnabled = response.studentsMessages
        val allowParentsReplies = response.parentsMessages
        val allowParentsComments = response.parentsLikes
        val allowStudentsComments = response.studentsLikes

        // Presets that toGradientPreset turns into null are dropped, and a missing list stays null
        // rather than becoming empty.
        val gradientPresets = response.gradientPresets?.mapNotNull(::toGradientPreset)


        return PortfolioSettings(
            resourcesEnabled = isResourceFeatureEnabled,
            studentsMessages = isReflectionFeatureEnabled,
            parentsMessages = allowParentsReplies,
            parentsLikes = allowParentsComments,
            studentsLikes = allowStudentsComments,
            parentsAccess = response.parentsAccess?.toIntOrNull() ?: 0,
            studentsAccess = response.studentsAccess?.toIntOrNull() ?: 0,
            gradientPresetList = gradientPresets,
        )
    }


}
