/*
 * A bottom-sheet host that builds the same row through ArchiveFilterDialogBinder and sets its
 * title. It gives the row's info view a rounded background and makes the window transparent. The
 * sheet dismisses itself whenever the host pauses.
 */
package app.roster.injection

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SettingsRowBinding
import co.quarira.mobilemanagebac.R

class RoundedFilterDialog(
    private val title: String,
    private val onToggle: (Boolean) -> Unit,
    private val showSwitch: Boolean
) : InjectableBottomSheetFragment() {

    private val binder = ArchiveFilterDialogBinder()

    override fun setupDialog(dialog: Dialog, style: Int) {
        // showSwitch becomes the switch's initial checked state, not its visibility.
        val binding: SettingsRowBinding = binder.inflate(
            getLayoutInflater(),
            dialog,
            showSwitch,
            onToggle
        )

        binding.tvLabel.text = title

        dialog.setContentView(binding.root)

        // The info binding's root must be a ConstraintLayout, or this cast throws.
        val rootView = binding.rowInfo.root as ConstraintLayout
        rootView.setBackgroundResource(R.drawable.rounded_dialog)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }
}
