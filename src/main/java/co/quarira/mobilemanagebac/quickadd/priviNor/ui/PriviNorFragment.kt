/*
 * Shows a Compose screen fed by the view model's state and turns incoming UI events into
 * navigation. Item clicks reach the view model through the callbacks. Events of four kinds that
 * arrive in handleEvent are each mapped to one destination. Every destination receives the event's
 * URI under the same key, plus a type constant marking the input as scanned coursework.
 */
package co.quarira.mobilemanagebac.quickadd.priviNor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.priviNor.viewModel.PriviNorViewModel
import co.quarira.mobilemanagebac.quickadd.priviNor.viewModel.ShowAddJournalEntry
import co.quarira.mobilemanagebac.quickadd.priviNor.viewModel.ShowAddResources
import co.quarira.mobilemanagebac.quickadd.priviNor.viewModel.ShowCourseworkSubmission
import co.quarira.mobilemanagebac.quickadd.priviNor.viewModel.ShowValraVia
import app.ui2.ArgumentsParcelable
import app.ui2.createComposeView
import quickadd.journal.JournalAttachmentType
import app.task.action.LessonActionType
import valraVia.coroutines.ReflectionType
import app.quickadd.resources.ResourceType
import fragments.BaseViewModelFragment
import co.quarira.mobilemanagebac.quickadd.priviNor.viewModel.PriviNorUiState
import privinor.ui.PriviNorScreen

class PriviNorFragment : BaseViewModelFragment<PriviNorViewModel, PriviNorUiState>() {
    /**
     * Fragment-scoped ViewModel from the androidx viewModels delegate, created lazily on first
     * access and kept across configuration changes.
     */
    override val viewModel by viewModels<PriviNorViewModel>()

    override fun handleEvent(event: UiEvent) {
        // The base class sees each event first. The when below then adds navigation for four event
        // types, and since it has no else branch any other event gets nothing more here.
        super.handleEvent(event)
        // Each branch wraps the destination id and a bundle in ArgumentsParcelable. The ValraVia
        // branch also forwards event.experienceType and the journal branch forwards event.id.
        when (event) {
            is ShowAddResources -> findNavController().navigate(
                ArgumentsParcelable(
                    R.id.AddResourcesFragment,
                    bundleOf(
                        "ARG_SCANNED_COURSEWORK_URI" to event.uri,
                        "ARG_TYPE" to ResourceType.SCANNED_COURSEWORK
                    )
                )
            )

            is ShowValraVia -> findNavController().navigate(
                ArgumentsParcelable(
                    R.id.ValraViaFragment,
                    bundleOf(
                        "ARG_SCANNED_COURSEWORK_URI" to event.uri,
                        "ARG_EXPERIENCE_TYPE" to event.experienceType,
                        "ARG_REFLECTION_TYPE" to ReflectionType.SCANNED_COURSEWORK
                    )
                )
            )

            is ShowAddJournalEntry -> findNavController().navigate(
                ArgumentsParcelable(
                    R.id.AddJournalEntryFragment,
                    bundleOf(
                        "ARG_SCANNED_COURSEWORK_URI" to event.uri,
                        "ARG_TYPE" to JournalAttachmentType.SCANNED_COURSEWORK,
                        "ARG_ID" to event.id,
                    )
                )
            )

            is ShowCourseworkSubmission -> findNavController().navigate(
                ArgumentsParcelable(
                    R.id.JoinEvdeRelAndSubmitCourseworkFragment,
                    bundleOf(
                        "ARG_SCANNED_COURSEWORK_URI" to event.uri,
                        "ARG_PAGE" to LessonActionType.SUBMIT_COURSEWORK
                    )
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen reads viewModel.state itself and reports clicks back only through the
        // callbacks.
        return createComposeView(requireContext()) {
            // findNavController() is resolved when the callbacks object is built, so the back
            // action pops that controller's stack.
            PriviNorScreen(
                uiState = viewModel.state,
                callbacks = PriviNorCallbacks(
                    onNavigationClick = findNavController()::popBackStack,
                    onItemClick = viewModel::onItemClick
                )
            )
        }
    }
}
