package account

import co.quarira.mobilemanagebac.account.ui.AccountFragment
import kotlin.jvm.internal.Ref

/**
 * Puts the quick lock switch back to its previous state.
 *
 * [canChangeSwitch] is cleared while the switch is reset, so the checked-change
 * listener does not start another biometric prompt.
 */
internal class SwitchRestoreAction(
    private val canChangeSwitch: Ref.BooleanRef,
    private val fragment: AccountFragment,
    private val isChecked: Boolean,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        // Cleared first so that setting isChecked below does not reach BiometricSwitchListener and
        // open another prompt.
        canChangeSwitch.element = false
        // isChecked is the state that was rejected, so its inverse is the state before the change.
        fragment.binding.quickLockSwitch.isChecked = !isChecked
        // Set back to true so the next user change is checked again.
        canChangeSwitch.element = true
    }
}
