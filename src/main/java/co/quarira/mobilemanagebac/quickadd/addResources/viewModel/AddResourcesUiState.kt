/*
 * Immutable state of the add-resource screen; every view-model handler produces a new copy rather
 * than mutating fields.
 */
package co.quarira.mobilemanagebac.quickadd.addResources.viewModel

import app.quickadd.resources.ResourceType
import app.state.ViewState
import co.quarira.mobilemanagebac.data.entity.FileAsset
import portfolio.itemType.PortfolioItemType
import org.threeten.bp.LocalDateTime

/**
 * Websites and videos each start with one blank row so an input is shown at once. guidanceType
 * stays null until the guidance lookup finds content. loadingAndActionButtonDisabled is true while
 * that lookup runs.
 */
data class AddResourcesUiState(
    val type: ResourceType,
    val dateAdded: LocalDateTime,
    val guidanceType: PortfolioItemType? = null,
    val title: String = "",
    val description: String = "",
    val files: List<FileAsset> = emptyList(),
    val filesError: String = "",
    val websites: List<ResourceUrl> = listOf(ResourceUrl.create()),
    val videos: List<ResourceUrl> = listOf(ResourceUrl.create()),
    val photos: List<FileAsset> = emptyList(),
    val photosError: String = "",
    val loadingAndActionButtonDisabled: Boolean = false
) : ViewState
