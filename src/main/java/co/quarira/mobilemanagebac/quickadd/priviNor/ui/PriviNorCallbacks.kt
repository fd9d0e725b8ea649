/*
 * Bundles the two click handlers the Compose screen receives from its host.
 */
package co.quarira.mobilemanagebac.quickadd.priviNor.ui

import co.quarira.mobilemanagebac.quickadd.priviNor.data.ShareTargetsItem

data class PriviNorCallbacks(
    val onNavigationClick: () -> Unit,
    val onItemClick: (ShareTargetsItem) -> Unit
)
