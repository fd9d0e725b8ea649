/*
 * Flips the shared visibility flag; writing the MutableState recomposes whatever reads it.
 */
package login.ui

import androidx.compose.runtime.MutableState

class TogglePasswordVisibility(
    private val passwordVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }

}
