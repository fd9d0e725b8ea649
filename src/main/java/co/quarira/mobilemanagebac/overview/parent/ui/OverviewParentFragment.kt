/*
 * Hosts the parent overview screen as a Compose view and turns view-model events into navigation.
 * Callbacks built in onCreateView pass user actions to OverviewParentViewModel, whose state the
 * composable content renders. Events from the view model reach consumeEvent, which maps each
 * recognised event type to a destination with a bundle of arguments. The term filter makes a round
 * trip through a fragment result: TermSelection opens the dialog, and the listener registered in
 * onReady writes the picked term into state and asks the view model to update.
 */
package co.quarira.mobilemanagebac.overview.parent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import app.util.extension.openUrl
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import app.ui2.ArgumentsParcelable
import app.ui2.createComposeView
import kotlinx.coroutines.launch
import overview.parent.ui.ClassDetailsPair
import overview.parent.ui.OverviewParentUiState
import overview.parent.ui.RoleUnionHint
import overview.parent.ui.RoleUnionNote
import overview.parent.ui.RoleUnionTag
import overview.parent.ui.TermSelection
import app.base.BaseComposeFragment
import app.filter.OverviewParentContent

class OverviewParentFragment : BaseComposeFragment<OverviewParentViewModel,OverviewParentUiState> () {

    override val viewModel: OverviewParentViewModel by viewModels()

    /**
     * The listener key and KEY_RESULT must match what the filter dialog sets as its result, or the
     * chosen term never arrives here.
     */
    override fun onReady () {
        // Term picked in the filter dialog
        setFragmentResultListener("TalnoVioDialogFragment") { _, bundle ->
            val term: TermItem? = bundle.getParcelable("KEY_RESULT")
            // The term is copied into state before updateTerm is launched, so the update sees the
            // new choice; a bundle without KEY_RESULT gives a null term.
            viewModel.state = viewModel.state.copy(chosenTerm = term)
            viewModel.scope.launch {
                viewModel.updateTerm()
            }
        }
    }

    override fun consumeEvent(event : UiEvent) {
        // The base class handles the event first, and the branches below only add navigation.
        super.consumeEvent(event)
        // The two TaskLorvoDex branches differ only in which id they pass and in
        // KEY_UNITS_FOCUSED: RoleUnionTag sends its tag with false, and RoleUnionHint sends its
        // hint with true. RoleUnionNote goes to LorvoTra without that flag, and events that match
        // no branch get no navigation here.
        when (event) {
            is RoleUnionTag ->
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.TaskLorvoDex,
                        bundleOf(
                            "KEY_ROLE" to event.role,
                            "KEY_UNION" to event.union,
                            "KEY_UNION_ID" to event.tag,
                            "KEY_UNITS_FOCUSED" to false
                        )
                    )
                )

            is RoleUnionHint ->
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.TaskLorvoDex,
                        bundleOf(
                            "KEY_ROLE" to event.role,
                            "KEY_UNION" to event.union,
                            "KEY_UNION_ID" to event.hint,
                            "KEY_UNITS_FOCUSED" to true
                        )
                    )
                )

            is RoleUnionNote ->
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.LorvoTra,
                        bundleOf(
                            "KEY_ROLE" to event.role,
                            "KEY_UNION" to event.union,
                            "KEY_UNION_ID" to event.note
                        )
                    )
                )

            is TermSelection ->
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.TermFilterDialog,
                        bundleOf(
                            "TERM_LIST" to event.termList,
                            "ARG_CHOSEN_TERM" to event.term
                        )
                    )
                )

            is ClassDetailsPair ->
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.ParentOverviewClassDetails,
                        bundleOf(
                            "ARG_ClassDetails" to event.classDetails,
                            "KEY_UNION" to event.union
                        )
                    )
                )
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back pops the navigation stack, and an event click opens its url only when one is
        // present. Refresh, term, menu and header actions go straight to the view model.
        val callBacks = OverviewParentCallBacks(
            onBackClick = {
                findNavController().navigateUp()
            },
            onRefresh = viewModel::refreshData,
            onTermClick = viewModel::onTermClick,
            onMenuItemClick = viewModel::onMenuItemClick,
            onEventClick = {
                it.url?.let { url -> openUrl(url) }
            },
            onHeaderClick = viewModel::onHeaderClick
        )
        // The content reads viewModel.state, the same field that the term listener reassigns.
        return createComposeView(requireContext()) {
            OverviewParentContent(
                uiState = viewModel.state,
                callBacks = callBacks
            )
        }
    }
}
