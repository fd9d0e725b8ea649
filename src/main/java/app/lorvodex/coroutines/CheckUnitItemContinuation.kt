/*
 * Fetches the selected unit from the repository, then sends success to checkItemUpdate and failure
 * to checkItemError, both with the same itemIndex.
 */
package app.lorvodex.coroutines

import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel

internal suspend fun LorvoDexViewModel.checkUnitItem(itemIndex: Int) {
    rosterRepository.getUnit(
        role,
        unionId,
        selectedUnitId.toString(),
    ).doOnSuccess { groupEntity ->
        checkItemUpdate(groupEntity, itemIndex)
    }.doOnFailure { error, _ ->
        checkItemError(error, itemIndex)
    }
}
