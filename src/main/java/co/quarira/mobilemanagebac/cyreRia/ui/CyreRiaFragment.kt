/*
 * Hosts a Compose screen backed by CyreRiaViewModel and turns its UI events into navigation and
 * dialogs. A ShowCalendarDialog event opens a calendar dialog, and the chosen date comes back
 * through the "CalendarDialog" fragment result. Durations are chosen in a picker dialog. Both
 * paths write straight into viewModel.state and clear errorDurationAndDay. On ShowSaveSuccess it
 * publishes a result keyed by the class simple name, then leaves the screen.
 */
package co.quarira.mobilemanagebac.cyreRia.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cyreRia.CyreRiaUiState
import cyreRia.ShowSaveSuccess
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel
import co.quarira.mobilemanagebac.cyreRia.viewModel.ShowCalendarDialog
import co.quarira.mobilemanagebac.cyreRia.viewModel.ShowDurationPicker
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import dialogs.DialogComposeManager
import app.ui.components.TextRowClickable
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import app.fragment.inject.ComposeDialogFragment
import fragments.BaseViewModelFragment
import javax.inject.Inject
import cyreria.CyreRiaFragmentInjector
import navigation.NavigationAction
import ui.clickthrottle.throttledClickable

class CyreRiaFragment : BaseViewModelFragment<CyreRiaViewModel, CyreRiaUiState>() {
    /**
     * Set by inject() and used in handleEvent to show the duration picker.
     */
    @Inject
    lateinit var dialogComposeManager: DialogComposeManager

    override fun inject() {
        // The injected flag stops a second call to inject() from injecting this instance again.
        if (!injected) {
            injected = true
            (generatedComponent() as CyreRiaFragmentInjector).injectCyreRiaFragment(this)
        }
    }

    override val viewModel: CyreRiaViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it follows the
            // fragment's view rather than the fragment and is rebuilt with each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    AttendanceContent(this@CyreRiaFragment)
                }
            }
        }
    }

    override fun registerResultListeners() {
        setFragmentResultListener("CalendarDialog") { _, bundle ->
            val date = (bundle.getSerializable("RESULT_DATE") as? org.threeten.bp.LocalDate)?.let {
                // The picked day is widened to a date-time at 00:00 of that day.
                LocalDateTime.of(it, LocalTime.MIDNIGHT)
            }
            if (date != null) {
                // Clearing errorDurationAndDay drops any earlier day or duration message once a
                // valid day arrives.
                viewModel.state = viewModel.state.copy(day = date, errorDurationAndDay = "")
            }
        }
    }

    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        when (event) {
            is ShowCalendarDialog -> {
                val args = bundleOf(
                    "ARG_DAY" to event.day,
                    "ARG_USED_DAYS" to ArrayList(event.usedDays)
                )
                findNavController().navigate(
                    NavigationAction(R.id.action_CyreRiaFragment_to_CalendarDialog, args)
                )
            }
            is ShowDurationPicker -> {
                // The picker is attached to childFragmentManager, and the lambda builds one
                // clickable row for each duration string.
                dialogComposeManager.show(
                    title = getString(R.string.duration),
                    items = event.durations,
                    fragmentManager = childFragmentManager
                ) { item, dialog ->
                    TextRowClickable(
                        modifier = Modifier.throttledClickable(indicationEnabled = true, throttleEnabled = false) { handleDurationSelected(item, dialog) },
                        enabled = event.chosenDuration == item,
                        text = item,
                        onClick = { handleDurationSelected(item, dialog) }
                    )
                }
            }
            is ShowSaveSuccess -> {
                // The key is the class's simple name, so the listener on the previous screen must
                // register under that same string.
                setFragmentResult(
                    CyreRiaFragment::class.java.simpleName,
                    bundleOf(
                        "KEY_NEWLY_CREATED" to event.newlyCreated,
                        "KEY_DATE" to event.date
                    )
                )
                // The result is set before popping, so the previous screen gets it when it
                // returns.
                findNavController().popBackStack()
            }
        }
    }

    private fun handleDurationSelected(value: String, dialog: ComposeDialogFragment) {
        dialog.dismiss()
        // The chosen label is stored as-is, and any day or duration error is cleared.
        viewModel.state = viewModel.state.copy(duration = value, errorDurationAndDay = "")
    }
}
