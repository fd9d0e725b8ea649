/*
 * Puts every user change of the quick lock switch behind a biometric prompt. It pairs a
 * SwitchCommitAction for success with a SwitchRestoreAction for failure, both passed through
 * BiometricAuthCallback.
 */
package account

import android.widget.CompoundButton
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.biometric.BiometricCallbackAdapter
import kotlin.jvm.internal.Ref

/**
 * Asks for biometric authentication when the quick lock switch changes.
 * On failure the switch is restored, on success the change is kept.
 */
internal class BiometricSwitchListener(
    private val canChangeSwitch: Ref.BooleanRef,
    private val fragment: AccountFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The flag is false only while SwitchRestoreAction resets the switch, so that programmatic
        // revert does not open a second prompt.
        if (canChangeSwitch.element) {
            val onSuccess = SwitchCommitAction(fragment, isChecked)
            val onFailure = SwitchRestoreAction(canChangeSwitch, fragment, isChecked)
            val biometricUtil = fragment.biometricUtil
            val callback = BiometricAuthCallback(onFailure, onSuccess)
            val context = fragment.requireContext()
            // Prompt callbacks are delivered on the main executor, which the restore action needs
            // because it changes the switch view.
            val executor = ContextCompat.getMainExecutor(context)
            BiometricPrompt(fragment, executor, BiometricCallbackAdapter(callback))
                .authenticate(biometricUtil.buildPromptInfo())
        }
    }
}
