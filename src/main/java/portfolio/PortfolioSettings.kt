/*
 * Groups portfolio settings: a required resources flag, nullable message and like flags for
 * parents and students, integer access levels, and optional gradient presets.
 */
package portfolio

import co.quarira.mobilemanagebac.portfolio.data.model.GradientPreset

data class PortfolioSettings(
    val resourcesEnabled: Boolean,
    val studentsMessages: Boolean?,
    val parentsMessages: Boolean?,
    val parentsLikes: Boolean?,
    val studentsLikes: Boolean?,
    val parentsAccess: Int,
    val studentsAccess: Int,
    val gradientPresetList: List<GradientPreset>?
)
