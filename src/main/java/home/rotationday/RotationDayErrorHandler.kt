/*
 * Clears childState to null on any error, without reading the error itself.
 */
package home.rotationday

import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel

internal class RotationDayErrorHandler(private val viewModel: HomeViewModel) {

    suspend fun handle(error: Throwable) {
        viewModel.childState.value = null
    }
}
