/*
 * Screen state holding the share targets to list and whether a load is running.
 */
package co.quarira.mobilemanagebac.quickadd.priviNor.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.quickadd.priviNor.data.ShareTargetsItem

data class PriviNorUiState(
    val items: List<ShareTargetsItem> = emptyList(),
    val loading: Boolean = false
) : UiState
