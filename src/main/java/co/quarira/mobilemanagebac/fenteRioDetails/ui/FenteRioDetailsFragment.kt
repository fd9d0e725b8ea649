package co.quarira.mobilemanagebac.fenteRioDetails.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b0_2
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
import d4.c_2
import dialog.bottom.BottomListDialog
import dialogs.DialogUtils
import j2.h4_2
import torretia.DialogItemsEvent
import torretia.FenteRioContextEvent
import torretia.FenteRioDetailsUiState
import torretia.FenteRioIdEvent
import torretia.MessageEvent

class FenteRioDetailsFragment :
    BaseFenteRioDetailsFragment<FenteRioDetailsViewModel, FenteRioDetailsUiState>() {
    override val viewModel: FenteRioDetailsViewModel by viewModels()

    override fun onReady() {
        // Reloads the details when the edit screen posts a result under this key; the result
        // values are ignored.
        b0_2.S(this, "KEY_EDIT_LESSON_EXPERIENCE_RESULT") { _, _ -> viewModel.onUpdateFenteRio() }
    }

    override fun consumeEvent(event: UiEvent) {
        // The base class handles shared events first; events not listed here are ignored.
        super.consumeEvent(event)
        when (event) {
            is DialogItemsEvent -> {
                // The list dialog is tagged "actions" on the child manager, so it is tied to this
                // fragment's lifetime.
                BottomListDialog<Int>().show(
                    title = getString(R.string.actions),
                    items = event.items,
                    defaultIcon = null,
                    onSelected = MoreMenuItemClickHandler(this),
                    hideCancel = true,
                    manager = childFragmentManager,
                    tag = "actions"
                )
            }

            is FenteRioContextEvent -> {
                // Opens the edit screen with the ids from the event; the keys must match what that
                // screen reads.
                a5.a_2.d(this).p(
                    ArgumentsParcelable(
                        R.id.EditFenteRioDetailsFragment,
                        c_2.a(
                            "KEY_CLASS_ID" to event.classId,
                            "KEY_UNIT_ID" to event.unitId,
                            "KEY_LESSON_EXPERIENCE_ID" to event.fenteRioId
                        )
                    )
                )
            }

            is MessageEvent -> {
                // Confirms a delete with a red confirm button; cancelling does nothing.
                DialogUtils.showDialogWithShowListener(
                    context = requireContext(),
                    title = null,
                    message = event.message,
                    confirmText = getString(R.string.delete),
                    textColor = Color.RED,
                    cancelText = getString(R.string.cancel),
                    onCancelClick = null,
                    onConfirmClick = CollectBooleanAction(this)
                )
            }

            is FenteRioIdEvent -> {
                // Posts a delete result to the caller before leaving; the caller must listen under
                // this same key.
                b0_2.R(
                    c_2.a("KEY_IS_DELETE" to true),
                    this,
                    "KEY_RESULT_LESSON_EXPERIENCE"
                )
                // Must come after the result is posted, or the caller may resume without it.
                navigateBack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Sets when the composition is disposed, so it follows the fragment's view lifecycle.
        setViewCompositionStrategy(h4_2.a_2.a)
        setContent(
            content = ContentLambda(
                this@FenteRioDetailsFragment,
                callbacks = FenteRioDetailsCallbacks(
                    onNavigationButtonClick = DeleteResultAction(this@FenteRioDetailsFragment),
                    onMoreActionClick = OnMoreActionClickedReference(viewModel),
                    onUrlClick = ShowMessageAction(this@FenteRioDetailsFragment)
                )
            )
        )
    }
}
