/*
 * Shows a Compose details screen and turns view-model events into dialogs, navigation and fragment
 * results. UI clicks reach this fragment and its view model through the callbacks built in
 * onCreateView. The view model answers with events that consumeEvent handles. Editing is a round
 * trip: a context event opens the edit destination with class, unit and item ids, and a result on
 * the edit key makes the view model reload. Deleting shows a confirmation dialog; a later id event
 * then publishes a delete result and leaves the screen.
 */
package co.quarira.mobilemanagebac.fenteRioDetails.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.base.UiEvent
import app.fenterio.injection.BaseFenteRioDetailsFragment
import app.fenterio.injection.CollectBooleanAction
import app.fenterio.injection.ContentLambda
import app.fenterio.injection.DeleteResultAction
import app.fenterio.injection.MoreMenuItemClickHandler
import app.fenterio.injection.OnMoreActionClickedReference
import app.fenterio.injection.ShowMessageAction
import app.ui2.ArgumentsParcelable
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.fenteRioDetails.viewModel.FenteRioDetailsViewModel
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.compose.ui.platform.ViewCompositionStrategy
import dialog.bottom.BottomListDialog
import dialogs.showDialogWithShowListener
import torretia.DialogItemsEvent
import torretia.FenteRioContextEvent
import torretia.FenteRioDetailsUiState
import torretia.FenteRioIdEvent
import torretia.MessageEvent

class FenteRioDetailsFragment :
    BaseFenteRioDetailsFragment<FenteRioDetailsViewModel, FenteRioDetailsUiState>() {
    /**
     * Scoped to this fragment, created on first access and kept across configuration changes.
     */
    override val viewModel: FenteRioDetailsViewModel by viewModels()

    override fun onReady() {
        // Any result posted under this key triggers a reload, whatever its bundle holds.
        setFragmentResultListener("KEY_EDIT_LESSON_EXPERIENCE_RESULT") { _, _ -> viewModel.onUpdateFenteRio() }
    }

    override fun consumeEvent(event: UiEvent) {
        // Base handling runs first, so event types not matched below get only that handling.
        super.consumeEvent(event)
        when (event) {
            is DialogItemsEvent -> {
                // A null item list yields an empty sheet, and the cancel row is hidden.
                BottomListDialog.newInstance(
                    title = getString(R.string.actions),
                    items = event.items.orEmpty(),
                    icon = null,
                    onItemSelected = MoreMenuItemClickHandler(this),
                    hideCancel = true,
                ).show(childFragmentManager, "actions")
            }

            is FenteRioContextEvent -> {
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.EditFenteRioDetailsFragment,
                        bundleOf(
                            "KEY_CLASS_ID" to event.classId,
                            "KEY_UNIT_ID" to event.unitId,
                            "KEY_LESSON_EXPERIENCE_ID" to event.fenteRioId
                        )
                    )
                )
            }

            is MessageEvent -> {
                // Confirmation dialog whose positive delete button is given Color.RED; a null
                // message is shown as empty text.
                showDialogWithShowListener(
                    context = requireContext(),
                    title = null,
                    message = event.message.orEmpty(),
                    positiveButton = getString(R.string.delete),
                    positiveIcon = Color.RED,
                    negativeButton = getString(R.string.cancel),
                    negativeIcon = null,
                    onResult = CollectBooleanAction(this)
                )
            }

            is FenteRioIdEvent -> {
                // The result is posted before leaving so the previous screen can read the delete
                // flag under this key when it resumes.
                setFragmentResult(
                    "KEY_RESULT_LESSON_EXPERIENCE",
                    bundleOf("KEY_IS_DELETE" to true)
                )
                navigateBack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // The composition is kept until the fragment's view lifecycle is destroyed, not merely
        // when the view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // ContentLambda returns a composable that is invoked at once, and the callbacks object is
        // rebuilt whenever this content recomposes.
        setContent(
            content = { ContentLambda(
                this@FenteRioDetailsFragment,
                callbacks = FenteRioDetailsCallbacks(
                    onNavigationButtonClick = DeleteResultAction(this@FenteRioDetailsFragment),
                    onMoreActionClick = OnMoreActionClickedReference(viewModel),
                    onUrlClick = ShowMessageAction(this@FenteRioDetailsFragment)
                )
            )() }
        )
    }
}
