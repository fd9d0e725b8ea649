/*
 * Hosts the discussion create and edit screen as a Compose view inside a fragment, and connects
 * its view model to Android navigation. DiscussionScreen renders the view model's state, and user
 * actions go back to the view model through a callbacks bundle of view-model references. One-off
 * events arrive in consumeEvent: ShowData opens the rich text editor through an activity result,
 * whose HTML is written into the state, and IntegerValue hands the saved discussion id back to the
 * previous screen and pops this one. Navigation builds the argument bundle the view model reads
 * when it is created.
 */
package co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.BaseComposeFragment
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import co.quarira.rte.editor.ui.ZalnoToContract
import app.discussion.editor.CreateEditDiscussionUiState
import app.discussion.editor.IntegerValue
import app.route.ShowData
import app.session.SessionInfo
import app.ui2.ArgumentsParcelable
import app.discussion.viewmodel.ApplyCategoryFunctionRef
import app.discussion.viewmodel.BodyClickRef
import app.discussion.viewmodel.CategoryBlockClickRef
import app.discussion.viewmodel.CategoryChangeFunctionRef
import app.discussion.viewmodel.ChooseCategoryDialogDismissRef
import app.discussion.viewmodel.ClearCategoryFunctionRef
import app.discussion.viewmodel.NotifyMembersOptionRef
import app.discussion.viewmodel.NotifyParentsOptionRef
import app.discussion.viewmodel.OnDoneClickRef
import app.discussion.viewmodel.PrivateDiscussionsOptionRef
import app.discussion.viewmodel.ProgramSelectAllReference
import app.discussion.viewmodel.TopicTextChangeRef
import app.discussion.viewmodel.BeldaRenWithGradesCheckedChangeFunctionRef
import app.discussion.viewmodel.BeldaRenWithGradesClickFunctionRef
import app.discussion.viewmodel.DiscussionScreen

class CreateEditDiscussionFragment : BaseComposeFragment<CreateEditDiscussionViewModel, CreateEditDiscussionUiState>() {

    override val viewModel by viewModels<CreateEditDiscussionViewModel>()

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * activity result API requires. A null result leaves the body untouched; any non-null HTML
     * replaces the body, and only non-empty HTML also clears the body error, so returning empty
     * text keeps a shown error.
     */
    private val resultLauncher = registerForActivityResult(ZalnoToContract()) { html ->
        with(viewModel) {
            if (html != null) {
                setState { copy(body = html) }

                if (html.isNotEmpty()) {
                    setState { copy(errorBody = "") }
                }
            }
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // The base handling runs first; this when only adds the two events this screen owns and
        // ignores all others.
        super.consumeEvent(event)
        when (event) {
            is ShowData -> {
                // Opens the editor with the event's payload; the edited HTML comes back in
                // resultLauncher above.
                resultLauncher.launch(event.data)
            }

            is IntegerValue -> {
                // The caller reads the id under KEY_DISCUSSION_ID from the
                // KEY_RESULT_DISCUSSION_CREATE_EDIT result, which is set before this screen is
                // popped off the back stack.
                setFragmentResult("KEY_RESULT_DISCUSSION_CREATE_EDIT", bundleOf("KEY_DISCUSSION_ID" to event.value))
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed rather than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Built once per view creation, outside setContent, so recomposition reuses the same
            // callback objects instead of creating new ones.
            val callbacks = CreateEditDiscussionCallbacks(
                onNavigationButtonClick = viewModel::onNavigationButtonClick,
                onDoneClick = OnDoneClickRef(viewModel),
                onTopicTextChange = TopicTextChangeRef(viewModel),
                onNotifyMembersOptionChange = NotifyMembersOptionRef(viewModel),
                onNotifyParentsOptionChange = NotifyParentsOptionRef(viewModel),
                onPrivateDiscussionsOptionChange = PrivateDiscussionsOptionRef(viewModel),
                onBodyClick = BodyClickRef(viewModel),
                onCategoryClick = CategoryBlockClickRef(viewModel),
                onChooseCategoryDialogDismiss = ChooseCategoryDialogDismissRef(viewModel),
                onClearCategory = ClearCategoryFunctionRef(viewModel),
                onApplyCategory = ApplyCategoryFunctionRef(viewModel),
                onCategoryChange = CategoryChangeFunctionRef(viewModel),
                onBeldaRenWithGradesClick = BeldaRenWithGradesClickFunctionRef(viewModel),
                onBeldaRenWithGradesCheckedChange = BeldaRenWithGradesCheckedChangeFunctionRef(viewModel),
                onBeldaRenWithGradesClearSelectAllClick = ProgramSelectAllReference(viewModel),
                onBeldaRenWithGradesDialogDismiss = viewModel::onBeldaRenWithGradesDialogDismiss,
            )
            setContent {
                val uiState by viewModel.stateFlow
                DiscussionScreen(
                    uiState = uiState,
                    callbacks = callbacks,
                )
            }
        }
    }

    /**
     * Builds the destination for this fragment. The bundle keys match those the view model reads
     * from its SavedStateHandle, so renaming a key here needs the same change there.
     */
    object Navigation {
        fun createRoute(event: SessionInfo) = ArgumentsParcelable(
            R.id.CreateEditDiscussionFragment,
            bundleOf(
                "KEY_DISCUSSION_ID" to event.expiresAt,
                "KEY_UNION_ID" to event.unionId,
                "config" to event.config,
                "KEY_EVENT_TYPE" to event.token,
                "KEY_EVENT_ID" to event.region,
            )
        )
    }
}
