/*
 * Shows the calendar filters in a bottom sheet. The view is inflated from the layout, and once it
 * exists FilterListRenderer binds it to a FilterViewModel and to the dialog. The sheet dismisses
 * itself whenever the fragment pauses.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.viewModel.FilterViewModel
import co.quarira.mobilemanagebac.databinding.CalendarFilterFragmentBinding
import extensions.configureDialog

internal class CalendarFilterDialogFragment : CalendarBottomSheetFragmentBase() {

    private val viewModel by viewModels<FilterViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.calendar_filter_fragment, container, false)

    override fun onPause() {
        super.onPause()
        // Leaving the screen closes the sheet instead of keeping it open for when the user
        // returns.
        dismiss()
    }

    private val binding by viewBinding(CalendarFilterFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs both the view and the dialog, so it runs here after the view is created.
        // dialogBinder is already set here because property initializers run at construction.
        dialogBinder.bind(binding, viewModel, requireDialog())
        (binding.header.container as ConstraintLayout).setBackgroundResource(R.drawable.rounded_dialog)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requireDialog().configureDialog()
    }

    internal val dialogBinder = FilterListRenderer()
}
