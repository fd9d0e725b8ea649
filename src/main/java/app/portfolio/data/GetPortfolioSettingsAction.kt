package app.portfolio.data

import portfolio.PortfolioSettings

class GetPortfolioSettingsAction(
    private val repository: PortfolioResourceRepository,
    val resourceType: String
) {
    suspend operator fun invoke(): PortfolioSettings {
        val response = repository.resourceService.getPortfolioSettings(resourceType)
        // An unknown or missing type name falls back to READ_ONLY, so a new server value never
        // grants more access than read-only.
        val featureAccess: AccessLevel =
            AccessLevel.entries.firstOrNull { it.name == response.type } ?: AccessLevel.READ_ONLY
        // The student access level uses the same READ_ONLY fallback for unknown names.
        val studentsAccess: AccessLevel =
            AccessLevel.entries.firstOrNull { it.name == response.studentsAccess }
                ?: AccessLevel.READ_ONLY
        // A missing features block counts as disabled, because null is not equal to true.
        val isResourceFeatureEnabled = response.features?.featuresResources == true
        val isReflectionFeatureEnabled = response.studentsMessages
        val allowParentsReplies = response.parentsMessages
        val allowParentsComments = response.parentsLikes
        val allowStudentsComments = response.studentsLikes

        // Presets that fail to convert are dropped; a missing list stays null rather than becoming
        // empty.
        val gradientPresets = response.gradientPresets?.mapNotNull { it.toGradientPreset() }


        return PortfolioSettings(
            isResourcesEnabled = isResourceFeatureEnabled,
            isReflectionEnabled = isReflectionFeatureEnabled,
            parentsMessages = allowParentsReplies,
            parentsComments = allowParentsComments,
            studentsComments = allowStudentsComments,
            catalogAccessLevel = featureAccess,
            studentPermissionLevel = studentsAccess,
            gradientPresets = gradientPresets,
        )
    }


}
