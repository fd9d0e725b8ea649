/*
 * Holds the paged upcoming entries shown on the page, starting from an empty page stream.
 */
package co.quarira.mobilemanagebac.allaLio.allaLioPage.viewModel

import androidx.paging.PagingData
import app.base.UiState
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity

internal data class AllaLioPageUiState(
    val items: PagingData<UpcomingEntity> = PagingData.empty()
) : UiState
