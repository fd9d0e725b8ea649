/*
 * Hosts the quick-add goal form in a ComposeView. The UI comes from the view model's state and a
 * set of callbacks. Most callbacks go straight to view model methods; back and guidance are
 * handled here through navigation. consumeEvent turns the view model's events into a date picker
 * dialog or a launch of the rich-text editor. The editor's result is written back into the state
 * as the new description.
 */
package co.quarira.mobilemanagebac.quickadd.addGoal.ui

import addgoal.AddGoalHiltFragment
import addgoal.Content
import addgoal.DatePickerListener
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalEvent
import co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalUiState
import co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalViewModel
import co.quarira.mobilemanagebac.quickadd.guidance.ui.GuidanceFragment
import co.quarira.rte.editor.ui.ZalnoToContract
import portfolio.itemType.PortfolioItemType

/**
 * Quick-add form for a goal: title, rich-text description and the added and due dates.
 */
internal class AddGoalFragment : AddGoalHiltFragment<AddGoalViewModel, AddGoalUiState>() {

    /**
     * The view model is scoped to this fragment and created lazily on first use.
     */
    override val viewModel by viewModels<AddGoalViewModel>()

    // A null result (editor closed without saving) keeps the current description.
    private val zalnoToLauncher =
        registerForActivityResult(ZalnoToContract()) { input ->
            input?.let {
                // Only the description field of the current state is replaced; the other fields
                // stay as they were.
                viewModel.setState(viewModel.getState().copy(descriptionRte = it))
            }
        }

    /**
     * The base handling runs first; this fragment then handles only the date picker and editor
     * events and ignores all others.
     */
    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        when (event) {
            is AddGoalEvent.ShowDatePickerDialog -> {
                // The dialog opens on the year, month and day the event carries, and the chosen
                // date goes to DatePickerListener along with this fragment and the event.
                DatePickerDialog(
                    requireContext(),
                    DatePickerListener(this, event),
                    event.year,
                    event.month,
                    event.dayOfMonth
                ).show()
            }

            is AddGoalEvent.OpenZalnoTo -> zalnoToLauncher.launch(event.inputData)

            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle is destroyed, which ties it
        // to the fragment's view and not to the fragment itself.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Back pops the back stack. Guidance opens the guidance screen for goals. The other
        // callbacks are view model methods.
        val callbacks = AddGoalCallbacks(
            onNavigationClick = { findNavController().popBackStack() },
            onGuidanceClick = {
                findNavController().navigate(
                    GuidanceFragment.GuidanceNavigation.createDestination(PortfolioItemType.GOALS)
                )
            },
            onAddClick = viewModel::onAddClick,
            onTitleChange = viewModel::onTitleChanged,
            onEditDescriptionClick = viewModel::onEditDescriptionClick,
            onDescriptionLinkClick = viewModel::onDescriptionLinkClick,
            onDateAddedClick = viewModel::onDateAddedClick,
            onDueDateClick = viewModel::onDueDateClick
        )
        view.setContent {
            AppTheme {
                // The state is read inside the content, so the form draws from whatever the view
                // model holds at that point.
                Content(viewModel.getState(), callbacks)
            }
        }
        return view
    }
}
