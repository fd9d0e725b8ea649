/*
 * Wraps the content composable as a callable object. Each time it is invoked, it reads the
 * fragment's view model state and passes that state on with the callbacks.
 */
package co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui

import androidx.compose.runtime.Composable

internal class ScreenContent(
    private val fragment: JoinEvdeRelAndSubmitCourseworkFragment,
    private val callbacks: JoinEvdeRelAndSubmitCourseworkCallbacks,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        JoinEvdeRelAndSubmitCourseworkContent(fragment.viewModel.uiState, callbacks)
    }
}
