/*
 * Hosts a Compose screen that renders the view model's state and sends back, delete and edit taps
 * to navigation or the view model. Events from the view model choose the next step: ShowEdit opens
 * the editing destination with its data, CyreRiaEvent asks for delete confirmation, and
 * CyreRiaDeletedEvent closes the screen. Closing always publishes a success flag under
 * "TimetablesCyreRiaFragment" before popping the back stack. The result listener is registered
 * while the view is created, so a result arriving under "CyreRiaFragment" also ends in that same
 * close path.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import app.base.UiEvent
import app.fragment.CyreRiaScreen
import app.fragment.BaseInjectableFragment
import app.fragment.ExcusalConfirmListener
import app.ui2.ArgumentsParcelable
import app.ui2.createComposeView

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel.ShowEdit
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel.TimetablesCyreRiaViewModel

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import timetables.attendance.excusal.CyreRiaDeletedEvent
import timetables.attendance.excusal.CyreRiaEvent
import timetables.attendance.excusal.TimetablesCyreRiaUiState

class TimetablesCyreRiaFragment : BaseInjectableFragment<TimetablesCyreRiaViewModel, TimetablesCyreRiaUiState>() {

    override val viewModel: TimetablesCyreRiaViewModel by viewModels<TimetablesCyreRiaViewModel>()

    // Closes this screen as soon as the edit screen reports a result.
    private fun setupFragmentResultListener() {
        // Both the request key and the bundle are ignored, so any result posted under this key
        // closes the screen as a success.
        setFragmentResultListener("CyreRiaFragment") { _, _ ->
            this@TimetablesCyreRiaFragment.closeWithSuccess()
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // The base class sees every event first; events matching none of the branches below get no
        // extra handling here.
        super.consumeEvent(event)
        when (event) {
            is ShowEdit -> {
                // The destination id and a bundle holding the editing data under
                // "ARG_EDITING_DATA" are wrapped together in ArgumentsParcelable.
                this@TimetablesCyreRiaFragment.findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.CyreRiaFragment,
                        bundleOf(
                            Pair("ARG_EDITING_DATA", event.editingData),
                        ),
                    ),
                )
            }
            is CyreRiaEvent -> {
                val spannable: SpannableString = SpannableString(this@TimetablesCyreRiaFragment.getString(R.string.delete))
                // The span covers the whole label, from 0 to its length, so the positive button
                // text is drawn entirely in red_600.
                spannable.setSpan(
                    ForegroundColorSpan(this@TimetablesCyreRiaFragment.requireContext().getColor(R.color.red_600)),
                    0,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                )

                MaterialAlertDialogBuilder(this@TimetablesCyreRiaFragment.requireContext()).also {
                    it.background = ResourcesCompat.getDrawable(
                        this@TimetablesCyreRiaFragment.resources,
                        R.drawable.bg_rounded_white,
                        this@TimetablesCyreRiaFragment.requireContext().theme,
                    )
                    it.setMessage(R.string.delete_attendance_excusal_confirmation)
                    // Confirming hands control to ExcusalConfirmListener, which is given this
                    // fragment; this screen starts no deletion itself.
                    it.setPositiveButton(
                        spannable,
                        ExcusalConfirmListener(this@TimetablesCyreRiaFragment),
                    )
                    // Cancel has no listener, so it only dismisses the dialog.
                    it.setNegativeButton(R.string.cancel, null).show()
                }
            }
            is CyreRiaDeletedEvent -> {
                this@TimetablesCyreRiaFragment.closeWithSuccess()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registering here, before the view exists, means the listener is in place whenever this
        // view is created.
        setupFragmentResultListener()
        return createComposeView(requireContext()) {
            // The state is read inside the content lambda, so each run of the content uses the
            // current value.
            val state: TimetablesCyreRiaUiState = viewModel.state
            val navigator: NavController = this@TimetablesCyreRiaFragment.findNavController()
            CyreRiaScreen(
                uiState = state,
                callbacks = TimetablesCyreRiaCallbacks(
                    onNavigationBackClick = navigator::popBackStack,
                    onDeleteClick = viewModel::onDeleteClick,
                    onEditClick = viewModel::onEditClick,
                ),
            )
        }
    }

    fun closeWithSuccess() {
        // The result is set before popping so that the listener for this key can receive the
        // success flag.
        setFragmentResult(
            "TimetablesCyreRiaFragment",
            bundleOf("RESULT_ARG_SUCCESS" to true),
        )
        this@TimetablesCyreRiaFragment.findNavController().popBackStack()
    }
}
