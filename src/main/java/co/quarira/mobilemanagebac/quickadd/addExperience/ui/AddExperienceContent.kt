/*
 * Renders AddExperienceScreen from the fragment view model's current state, passing the supplied
 * callbacks straight through.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.runtime.Composable

@Composable
fun AddExperienceContent(
    fragment: AddExperienceFragment,
    callbacks: AddExperienceCallbacks,
) {
    with(fragment.viewModel) {
        AddExperienceScreen(
            uiState = state,
            callbacks = callbacks,
        )
    }
}
