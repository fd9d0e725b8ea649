/*
 * Inflates the archive filter layout, looks up each required view in turn and wraps them in a
 * SettingsRowBinding, then wires the click listeners that close the dialog. The lookups are
 * nested, so the first missing view ends the chain. Because id always holds the ID looked up last,
 * the exception thrown after the chain names exactly that view.
 */
package app.roster.injection

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.ui.binding.FilterSheetBinding
import app.ui.binding.SettingsRowBinding
import co.quarira.mobilemanagebac.R

class ArchiveFilterDialogBinder {

    fun inflate(
        inflater: LayoutInflater,
        dialog: Dialog,
        checkedValue: Boolean,
        onClick: (Boolean) -> Unit
    ): SettingsRowBinding {
        var id: Int
        // Inflated with no parent and attachToRoot false; the caller attaches the root later
        // through setContentView.
        val root = inflater.inflate(R.layout.archive_filter_fragment, null, false)

        id = R.id.header
        val headerView = root.findViewById<View>(id)
        if (headerView != null) {
            val filterSheet = FilterSheetBinding.bind(headerView)

            id = R.id.ivArchived
            val iv = root.findViewById<View?>(id) as ImageView?
            if (iv != null) {

                id = R.id.llArchived
                val ll = root.findViewById<View?>(id) as LinearLayout?
                if (ll != null) {

                    id = R.id.swArchived
                    val swArchived = root.findViewById<SwitchCompat?>(id)
                    if (swArchived != null) {

                        id = R.id.tvArchived
                        val tvArchived = root.findViewById<View?>(id) as TextView?
                        if (tvArchived != null) {

                            // The layout's root must be a LinearLayout; otherwise this cast throws
                            // ClassCastException.
                            val binding = SettingsRowBinding(
                                root as LinearLayout,
                                filterSheet,
                                swArchived,
                                tvArchived
                            )

                            val tvLabel = filterSheet.secondaryView as TextView
                            tvLabel.setOnClickListener(FilterClickListener(3, onClick, dialog))

                            val root2 = filterSheet.textView
                            // Kind 0 makes DialogClickListener read binding.switchToggle, pass its
                            // checked state to onClick, then dismiss the dialog.
                            root2.setOnClickListener(DialogClickListener(onClick, binding, dialog, 0))

                            // Setting isChecked here fires neither click listener above, because
                            // both are attached to other views.
                            swArchived.isChecked = checkedValue

                            tvLabel.visibility = View.VISIBLE
                            root2.visibility = View.VISIBLE

                            return binding
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, if llArchived is missing, id is
        // R.id.llArchived and the message names that resource.
        val resourceName = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
