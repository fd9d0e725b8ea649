/*
 * Shows the portfolio roster as a Compose screen and opens the portfolio timeline when a
 * ClassFilterOption event arrives. The screen reads the view model's state and sends each user
 * action back to a matching view model method through one callbacks object. Events from the view
 * model come back through handleEvent.
 */
package co.quarira.mobilemanagebac.portfolio.roster.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel
import app.ui2.ArgumentsParcelable
import app.ui2.createComposeView
import portfolio.roster.state.ClassFilterOption
import portfolio.roster.state.PortfolioRosterUiState
import app.classselection.PortfolioRosterFragmentBase
import app.classselection.PortfolioRosterScreen

class PortfolioRosterFragment  : PortfolioRosterFragmentBase<PortfolioRosterViewModel, PortfolioRosterUiState>() {

    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes.
     */
    override val viewModel: PortfolioRosterViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The arguments are positional, so each reference goes to the parameter at its place;
        // swapping two handlers with the same signature would still compile but route actions
        // wrongly.
        val rosterCallbacks =
            PortfolioRosterCallBacks(
                viewModel::onNavigationButtonClick,
                viewModel::onFilterClick,
                viewModel::onSearchQueryChanged,
                viewModel::onSearchClearClick,
                viewModel::onStudentClick,
                viewModel::onStudentListScroll,
                viewModel::onFilterDialogGradesClick,
                viewModel::onFilterDialogClassesClick,
                viewModel::onFilterDialogApply,
                viewModel::onFilterDialogClear,
                viewModel::onFilterDialogDismiss,
                viewModel::onGradesFilterItemCheckedChange,
                viewModel::onGradesFilterSelectAllClick,
                viewModel::onGradesFilterDialogDismiss,
                viewModel::onClassesFilterItemCheckedChange,
                viewModel::onClassesFilterDialogDismiss
            )

        // The same callbacks instance serves every recomposition.
        return createComposeView(requireContext()) { PortfolioRosterScreen(viewModel.state, rosterCallbacks) }
    }

    override fun handleEvent(event: UiEvent) {
        // The base handling runs first for every event, including ClassFilterOption ones.
        super.handleEvent(event)

        if (event is ClassFilterOption) {
            val navController = findNavController()
            // Keys are filled from the event's fields: KEY_STUDENT_ID from classId,
            // KEY_STUDENT_NAME from title, KEY_PROGRAM_UID from subtitle.
            val args = bundleOf(
                "KEY_STUDENT_ID" to event.classId,
                "KEY_STUDENT_NAME" to event.title,
                "KEY_PROGRAM_UID" to event.subtitle
            )
            // The destination id and the bundle are wrapped together in one ArgumentsParcelable.
            navController.navigate(ArgumentsParcelable(R.id.PortfolioTimelineFragment, args))
        }
    }
}
