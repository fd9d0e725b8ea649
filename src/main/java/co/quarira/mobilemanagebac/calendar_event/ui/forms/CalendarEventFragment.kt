/*
 * Shows one calendar event either as a blank form for adding, or as a read-only view that can
 * switch to an editable form. The fragment reads an event id from its arguments, picks the toolbar
 * menu to match, and asks the view model to load a form or an event. It then collects the view
 * model's state flow and renders each state. Form states build one ElementView per element key,
 * kept across updates, and field changes flow back through viewModel::updateField. Toolbar actions
 * only call the view model, whose later states drive the screen.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar_event.domain.entity.PersonalEventEntity
import co.quarira.mobilemanagebac.calendar_event.ui.forms.data.Transform
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Form
import co.quarira.mobilemanagebac.calendar_event.ui.forms.views.ElementView
import co.quarira.mobilemanagebac.databinding.FragmentCalendarEventBinding
import co.quarira.mobilemanagebac.util.Screen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class CalendarEventFragment : Hilt_CalendarEventFragment() {

    /**
     * Scoped to this fragment through viewModels(), so the same instance serves every state
     * collected below.
     */
    private val viewModel: EventViewModel by viewModels()
    private lateinit var binding: FragmentCalendarEventBinding
    /**
     * Keyed by form element key, so repeated form states update existing views instead of adding
     * duplicates to formLayout.
     */
    private val views = mutableMapOf<String, ElementView>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method reads binding, so it must be assigned here before onViewCreated runs.
        binding = FragmentCalendarEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = binding.frameLayout
        val layoutParams = bottomSheet.layoutParams

        layoutParams.height = Screen.screenHeight
        bottomSheet.layoutParams = layoutParams
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts before the load calls below, so the states they produce reach
        // handleState.
        observe()

        // With no arguments, no menu is inflated and nothing is loaded.
        arguments?.let {
            // Check if we have an event ID in the arguments
            val eventId = it.getInt(EVENT_ID_ARG).takeIf { id -> id != 0 }?.toString()

            if (eventId.isNullOrBlank()) {
                binding.toolbar.inflateMenu(R.menu.add_menu)
                viewModel.loadForm()
            } else  {
                binding.toolbar.inflateMenu(R.menu.edit_menu)
                viewModel.loadEvent(eventId.toInt())
            }

            binding.toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.add_event -> viewModel.addEvent()
                    // The edit menu is swapped for the save menu before the view model switches to
                    // the edit form, so the next toolbar action routes to saveEvent.
                    R.id.edit_event -> {
                        binding.toolbar.menu.clear()
                        binding.toolbar.inflateMenu(R.menu.save_menu)
                        viewModel.editEvent()
                    }
                    R.id.save_event -> viewModel.saveEvent()
                    R.id.delete_event -> viewModel.deleteEvent()
                }
                // Every click is reported as handled, including ids not matched above.
                true
            }

            // Navigation clicks do nothing
            binding.toolbar.setNavigationOnClickListener {
            }
        }
    }

    private fun observe() {
        // Tied to the fragment's lifecycleScope, so emissions are handled in order until the
        // fragment is destroyed.
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                handleState(state)
            }
        }
    }

    private fun handleState(state: EventViewModel.EventFragmentState) {
        when (state) {
            is EventViewModel.EventFragmentState.ShowMsg -> {
                // The 3000 passed as the duration is in milliseconds.
                val snack = Snackbar.make(
                    binding.root,
                    state.message,
                    3000
                )
                // The high elevation makes the snackbar draw above the form and view layouts.
                snack.getView().elevation = 1000f
                snack.show()
            }

            // A load that failed leaves nothing to show but its message.
            is EventViewModel.EventFragmentState.Failed -> Snackbar.make(binding.root, state.message, 3000)
                .also { it.getView().elevation = 1000f }.show()

            is EventViewModel.EventFragmentState.Add -> handleForm(state.form)
            is EventViewModel.EventFragmentState.Edit -> handleForm(state.form)
            is EventViewModel.EventFragmentState.View -> handleView(state.event)

            is EventViewModel.EventFragmentState.Loading -> binding.loadingProgressBar.isVisible =
                state.isLoading

            else -> {}
        }
    }

    private fun handleView(event: PersonalEventEntity) {
        binding.loadingProgressBar.isVisible = false

        // All-day events show only the date. Timed events add 24-hour time. Locale.US keeps
        // English month abbreviations on any device locale.
        val fmt: DateFormat = SimpleDateFormat(
            if (event.allDay) "MMM dd, yyyy" else "MMM dd, yyyy, HH:mm",
            Locale.US
        )

        binding.vName.text = event.name
        binding.vWhere.text = event.where
        binding.vNotes.text = event.notes
        // Only the start is shown. The converted value is used as epoch milliseconds by Date.
        binding.vDate.text = fmt.format(Date(Transform.convertDateToLong(event.startAt)))

        binding.viewLayout.isVisible = true
    }

    private fun handleForm(form: Form) {
        binding.loadingProgressBar.isVisible = false
        // Hides the read-only layout so that, after switching from view to edit, only the form
        // shows.
        binding.viewLayout.isVisible = false

        for (element in form.elements) {
            // Each element's view is created only once and reused on later updates
            if (!views.containsKey(element.key)) {
                // The element's view gets viewModel::updateField as its change callback, so user
                // edits go back into the view model's form.
                val view = Transform.elementToView(
                    element,
                    requireContext(),
                    viewModel::updateField,
                    requireActivity().supportFragmentManager
                )
                // The view returned by elementToView must implement ElementView, or this cast
                // throws.
                views[element.key] = view as ElementView
                binding.formLayout.addView(view)
            }

            // Runs for every element on every form state, so visibility is recomputed against the
            // latest form.results and conditional fields appear or hide as answers change.
            views[element.key]?.update(
                element.input,
                element.isVisible(form.results)
            )
        }
    }

    companion object {
        const val TAG = "CalendarEventFragment"
        private const val EVENT_ID_ARG = "eventId"

        /**
         * Calling it with no id creates the add form. Any nonzero id opens that event for viewing.
         */
        fun newInstance(id: Int = 0): CalendarEventFragment {
            val fragment = CalendarEventFragment()
            val args = Bundle()
            args.putInt(EVENT_ID_ARG, id)
            fragment.arguments = args
            return fragment
        }
    }
}
