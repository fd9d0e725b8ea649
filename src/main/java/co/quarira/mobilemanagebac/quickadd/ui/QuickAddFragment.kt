/*
 * Hosts the quick-add screen as a Compose view inside a fragment and turns view-model events and
 * action-menu picks into navigation. Picks arrive as a fragment result keyed by
 * "KEY_DIALOG_ACTION_MENU": fixed ids become resource or reflection requests, and ids matching the
 * journal pattern become journal-entry events. An injected state holder is handed to the scan
 * result handler and observed here, so a scanned coursework value leads to navigation. Events
 * coming back from the view model pass through consumeEvent, where each handled type maps to one
 * destination, and onResume asks the view model to refresh its actions.
 */
package co.quarira.mobilemanagebac.quickadd.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.R
import activities.ResultPickHandler
import app.baseactivity.BaseActivity
import category.ExperienceKind
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity
import quickadd.QuickAddHiltFragment
import quickadd.QuickAddStateHolder
import quickadd.journal.JournalAttachmentType
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddEvent
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddUiState
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddViewModel
import app.base.UiEvent
import app.quickadd.resources.ResourceType
import quickadd2.AltContainerState
import quickadd2.DefaultContainerState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class QuickAddFragment : QuickAddHiltFragment<QuickAddViewModel, QuickAddUiState>() {

    @Inject
    lateinit var scanningCourseworkBus: QuickAddStateHolder

    override val viewModel by viewModels<QuickAddViewModel>()
    override fun onReady() {

        // The result bundle stores the picked action under the same key as the request key.
        setFragmentResultListener("KEY_DIALOG_ACTION_MENU") { _, args ->
            val data = args.get("KEY_DIALOG_ACTION_MENU") as? ActionItemResponse
            // item is true only when one of the fixed ids below was handled; a null action or any
            // other id gives false and falls through to the journal pattern check.
            val item = when {
                data?.id == "add_portfolio_files" -> {
                    viewModel.sendEvent(QuickAddEvent.ShowAddResources(ResourceType.FILES)); true
                }

                data?.id == "add_portfolio_photos" -> {
                    viewModel.sendEvent(QuickAddEvent.ShowAddResources(ResourceType.PHOTOS)); true
                }

                data?.id == "add_portfolio_video" -> {
                    viewModel.sendEvent(QuickAddEvent.ShowAddResources(ResourceType.VIDEOS)); true
                }

                data?.id == "add_portfolio_website" -> {
                    viewModel.sendEvent(QuickAddEvent.ShowAddResources(ResourceType.WEBSITES)); true
                }

                // Reflection picks pass the whole action item along with the experience kind.
                data?.id == "POST_EXPERIENCE_REFLECTION_ID_SA" -> {
                    viewModel.handleReflectionSelection(ExperienceKind.SA,data ); true
                }
                data?.id == "POST_EXPERIENCE_REFLECTION_ID_CAS" -> {
                        viewModel.handleReflectionSelection(ExperienceKind.CAS,data ); true
                    }

                else -> false
            }

            if (!item) {
                // A missing id becomes an empty string, which cannot contain "add_pbl_", so no
                // event is sent.
                val id = data?.id ?: ""

                // Journal entry actions carry the attachment type and the target id in the action id
                Regex("add_pbl_(?<type>journal|files|video|website|photos)_(?<id>[0-9]+)").find(id)?.also {
                    // For example "add_pbl_video_42" yields type "video" and id 42, which sends
                    // ShowAddJournalEntry(VIDEO, 42). find is not anchored, so the pattern may
                    // also match inside a longer id.
                    val type = it.groups["type"]?.value
                    // A digit run too large for Int makes toIntOrNull return null, and the branch
                    // below then sends nothing.
                    val id = it.groups["id"]?.value?.toIntOrNull()
                    when {
                        type != null && id != null -> {
                            // "journal" has no case of its own and reaches the else branch, giving
                            // JOURNAL.
                            val attachmentType = when (type) {
                                "photos" -> JournalAttachmentType.PHOTOS
                                "files" -> JournalAttachmentType.FILES
                                "video" -> JournalAttachmentType.VIDEO
                                "website" -> JournalAttachmentType.WEBSITE
                                else -> JournalAttachmentType.JOURNAL
                            }
                            viewModel.sendEvent(QuickAddEvent.ShowAddJournalEntry(attachmentType, id))
                        }
                    }
                }
            }
        }

        // Nulls are skipped, values are collected only while the view lifecycle is at least
        // STARTED, and the collection is cancelled when the fragment's view is destroyed.
        scanningCourseworkBus
            .stateFlow
            .filterNotNull()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                findNavController().navigate(R.id.PriviNorFragment, bundleOf("ARG_SCANNED_COURSEWORK_URI" to it))
                scanningCourseworkBus.uiState.value = null
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun consumeEvent(event: UiEvent) {
        // The base class handles the event first; only the types listed here add navigation.
        super.consumeEvent(event)
        when (event) {
            is DefaultContainerState -> {
                findNavController().navigate(R.id.AddGoalFragment)
            }

            is AltContainerState -> {
                findNavController().navigate(R.id.WelroRaFragment)
            }

            is QuickAddEvent.ShowAddExperience -> {
                findNavController().navigate(R.id.AddExperienceFragment, bundleOf("ARG_TYPE" to event.type))
            }

            is QuickAddEvent.ShowValraVia -> {
                findNavController().navigate(
                    R.id.ValraViaFragment, bundleOf(
                        "ARG_EXPERIENCE_TYPE" to event.experienceType,
                        "ARG_REFLECTION_TYPE" to event.reflectionType,
                    )
                )
            }

            is QuickAddEvent.ShowNestedMenu -> {
                findNavController().navigate(R.id.actionDialogActionMenu, bundleOf("ARG_ITEMS" to event.items, "ARG_CANCELABLE" to false))
            }

            is QuickAddEvent.ShowJoinEvdeRelAndSubmitCoursework -> {
                findNavController().navigate(R.id.JoinEvdeRelAndSubmitCourseworkFragment, bundleOf("ARG_PAGE" to event.type))
            }

            is QuickAddEvent.ShowAddResources -> {
                findNavController().navigate(R.id.AddResourcesFragment, bundleOf("ARG_TYPE" to event.type))
            }

            is QuickAddEvent.ShowAddJournalEntry -> {
                findNavController().navigate(R.id.AddJournalEntryFragment, bundleOf("ARG_TYPE" to event.type, "ARG_ID" to event.id))
            }

        }
    }


    /**
     * The fragment's UI is a ComposeView rather than an inflated layout; the strategy disposes the
     * composition when the view's lifecycle owner is destroyed, matching the fragment view
     * lifetime.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The scan callback casts the host activity to BaseActivity, so hosting this fragment
            // in any other activity throws ClassCastException on that click.
            val callbacks = QuickAddCallbacks(
                onScanCourseworkClick = {
                    (requireActivity() as BaseActivity).run {
                        startActivityWithResult(
                            Intent(this, ScanningActivity::class.java),
                            ResultPickHandler(this, CourseworkScannedReference(scanningCourseworkBus))
                        )
                    }
                },
                onButtonClick = viewModel::onButtonClick,
            )
            setContent {
                FariaTheme {
                    // QuickAddComposable is built with the fragment and callbacks and the result
                    // is then invoked as a composable.
                    QuickAddComposable(this@QuickAddFragment, callbacks)()
                }
            }
        }


    override fun onResume() {
        super.onResume()
        // Runs on each resume, including return from any destination opened above, so the actions
        // are recomputed every time the screen comes back.
        viewModel.onActionsChanged()
    }


}
