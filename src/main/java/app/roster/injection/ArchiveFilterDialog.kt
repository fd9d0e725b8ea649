/*
 * Hosts a dialog whose content is built by ArchiveFilterDialogBinder. setupDialog inflates the
 * row, sets its title, hides the accessory view, clips the root to a rounded white background and
 * makes the window transparent. The dialog dismisses itself whenever the host pauses.
 */
package app.roster.injection

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.ui.binding.SettingsRowBinding
import co.quarira.mobilemanagebac.R

class ArchiveFilterDialog(
    private val title: String,
    private val onToggle: (Boolean) -> Unit,
    private val showSwitch: Boolean
) : InjectableAppCompatActivity() {

    private val binder = ArchiveFilterDialogBinder()

    override fun setupDialog(dialog: Dialog, style: Int) {
        // showSwitch is passed as the binder's checkedValue, so it sets the switch's initial
        // checked state, not its visibility.
        val binding: SettingsRowBinding = binder.inflate(
            getLayoutInflater(),
            dialog,
            showSwitch,
            onToggle
        )

        binding.tvLabel.text = title

        dialog.setContentView(binding.root)

        binding.rowInfo.accessoryView.visibility = View.INVISIBLE

        binding.root.apply {
            clipToOutline = true
            clipToPadding = true
            setBackgroundResource(R.drawable.bg_rounded_white)
        }

        // A transparent window background leaves only the rounded drawable visible at the corners.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }
}
