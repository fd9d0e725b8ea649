/*
 * Invoked with a scope, a Composer and change flags, it either calls only composer.D() or passes
 * callbacks.addClick, an enabled flag and addIconLambda to q0.f3_2.a.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceUiState
import e0.s1_2
import y0.Composer

class ToolbarLambda(val uiState: AddExperienceUiState, val callbacks: AddExperienceCallbacks) : (s1_2, Composer, Int) -> Unit {
    override fun invoke(scope: s1_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.D()
        } else {
            // The third argument is true only while uiState.loadingAndActionButtonDisabled is
            // false.
            q0.f3_2.a(callbacks.addClick, null, uiState.loadingAndActionButtonDisabled.not(), null, AddExperienceComposables.addIconLambda, composer, 24576, 10)
        }
    }
}
