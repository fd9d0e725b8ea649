/*
 * Sends a view click to one of several handlers, picked by the integer action fixed at
 * construction. The target is cast to the type that action expects, so a mismatched pair throws
 * ClassCastException only when clicked. Actions 0 to 8 each have a branch, and any other value
 * falls to the media view branch. No state is kept here; branches act on the target's view model,
 * navigation controller or dialog.
 */
package app.ui.click

import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.app.b0_2
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import co.quarira.mobilemanagebac.submission.ui.SubmissionFragment
import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFilterDialog
import com.pspdfkit.internal.ui.dialog.ActionMenuAdapter
import com.pspdfkit.internal.views.page.MediaView
import device.isTablet
import dialogs.DialogHolder
import filters.ArchivedClassesBottomSheet
import filters.ArchivedClassesDialog
import gallery.GalleryHolder
import kotlin.jvm.internal.Ref
import retry.RetryPresenter
import roster.ShowArchivedClassesCallback
import submission.SubmissionClickEvent

class SwitchClickListener(
    val action: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> ClickActions.onViewClicked(target as ClickActions, view)

            1 -> {
                val presenter = target as RetryPresenter
                presenter.listener.onRetry()
            }

            2 -> (target as EventFragment).findNavController().popBackStack()

            // When the holder's dialog is null, the click does nothing.
            3 -> (target as DialogHolder).dialog?.dismiss()

            4 -> {
                val fragment = target as MeldaRexFragment
                // The event is logged before the branch, so both the filter screen and the
                // archived-classes picker are counted.
                fragment.viewModel.analytics.logEvent(16)
                // With the filter screen enabled, the current roster filters go to it under
                // ROSTER_FILTERS; otherwise only the archived-classes toggle is offered.
                if (fragment.viewModel.isFilterScreenEnabled.value) {
                    fragment.findNavController().navigate(
                        R.id.ClassFilterRosterFragment,
                        bundleOf("ROSTER_FILTERS" to fragment.viewModel.rosterFilters.value),
                        null,
                    )
                } else {
                    val tablet = isTablet(fragment.activity)
                    val title = fragment.getString(R.string.show_archived_classes)
                    val showArchived = fragment.viewModel.showArchivedClasses.value
                    val callback = ShowArchivedClassesCallback(fragment)
                    // Tablets get a dialog, phones a bottom sheet
                    val dialog: AppCompatDialogFragment = if (tablet) {
                        ArchivedClassesDialog(title, callback, showArchived)
                    } else {
                        ArchivedClassesBottomSheet(title, callback, showArchived)
                    }
                    // Using childFragmentManager ties the dialog to this fragment's lifecycle.
                    dialog.show(fragment.childFragmentManager, dialog.tag)
                }
            }

            5 -> {
                val fragment = target as SubmissionFragment
                fragment.viewModel.onEvent(SubmissionClickEvent())
            }

            6 -> {
                val dialog = target as AllaLioFilterDialog
                // Pairs each filter id with its checkbox state, e.g. ids 3 and 5 with only the
                // first checked give {3=true, 5=false}; toMap keeps the last entry for a repeated
                // id.
                val checkedFilters = dialog.filterCheckBoxes.map { (filter, checkBox) ->
                    filter.id to checkBox.isChecked
                }
                b0_2.R(bundleOf("RESULT_APPLY_CLICKED" to checkedFilters.toMap()), dialog, "FilterDialog")
                // Dismissal comes only after the checkbox states have been read and passed on.
                dialog.dismiss()
            }

            7 -> {
                // The GalleryHolder is read from the Ref's element at click time, so a value
                // assigned after construction is still seen.
                val gallery = target as Ref.ObjectRef<*>
                (gallery.element as GalleryHolder).host.dialog.dismiss()
            }

            8 -> ActionMenuAdapter.ItemViewHolder.b(target as ActionMenuAdapter.ItemViewHolder, view)

            else -> MediaView.k(target as MediaView, view)
        }
    }
}
