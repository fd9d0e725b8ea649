/*
 * Shows note details as a Compose view, with a view model scoped to this fragment and a second
 * view model shared with the activity. onCreateView binds the navigation callback to the view
 * model and passes its state to the screen. While the fragment is started, the shared view model's
 * refreshData is called with true, and it is called with false again on stop.
 */
package co.quarira.mobilemanagebac.portfolio.noteDetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui2.createComposeView
import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.portfolio.noteDetails.viewModel.NoteDetailsUiState
import co.quarira.mobilemanagebac.portfolio.noteDetails.viewModel.NoteDetailsViewModel
import notes.fragments.NoteDetailsHiltFragment
import notes.fragments.NoteDetailsScreen

class NoteDetailsFragment : NoteDetailsHiltFragment<NoteDetailsViewModel, NoteDetailsUiState>() {

    override val viewModel: NoteDetailsViewModel by viewModels()
    /**
     * Scoped to the host activity, so the refresh toggle below affects state shared outside this
     * fragment.
     */
    val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val callBacks = NoteDetailsCallBacks(
            viewModel::onNavigationButtonClick
        )
        return createComposeView(requireContext()) {
            NoteDetailsScreen(
                uiState = viewModel.state,
                callBacks = callBacks
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Called after super so the fragment's own start handling runs first. The matching false
        // call in onStop undoes this.
        mainActivityViewModel.refreshData(true)
    }

    override fun onStop() {
        super.onStop()
        mainActivityViewModel.refreshData(false)
    }

}
