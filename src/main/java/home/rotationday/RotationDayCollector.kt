/*
 * Stores a positive value in childState, while zero or negative values store null.
 */
package home.rotationday

import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel

internal class RotationDayCollector(private val viewModel: HomeViewModel) {

    suspend fun collect(value: Int) {
        viewModel.childState.value = value.takeIf { it > 0 }
    }
}
