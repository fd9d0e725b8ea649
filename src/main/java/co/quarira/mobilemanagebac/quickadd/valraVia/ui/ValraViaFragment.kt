/*
 * Hosts a Compose screen inside a fragment and connects it to ValraViaViewModel in both
 * directions. User actions reach the view model through a ValraViaCallbacks object built in
 * onCreateView, made mostly of method references. Events from the view model come back through
 * consumeEvent, which turns them into an activity picker dialog, a navigation to the file/photo
 * picker, an editor launch or a file-limit alert. Results then return by two paths: picked file
 * URIs through a fragment result listener, and editor text through an activity result launcher
 * that writes it into state.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.components.TextRowClickable
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaEvent
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaUiState
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel
import co.quarira.rte.editor.ui.ZalnoToContract
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogComposeManager
import javax.inject.Inject
import androidx.compose.foundation.clickable
import app.base.UiEvent
import valraVia.coroutines.LimitExceeded
import valravia.ValraViaFragmentBase

@AndroidEntryPoint
class ValraViaFragment : ValraViaFragmentBase<ValraViaViewModel, ValraViaUiState>() {

    override val viewModel: ValraViaViewModel by viewModels()

    @Inject
    lateinit var dialogComposeManager: DialogComposeManager

    override fun onReady() {
        // The request key and the "RESULT_FILE_URI_LIST" key must match the ones the picker dialog
        // uses when it posts its result. If that key is missing from the bundle,
        // getParcelableArrayList returns null, and that null is passed to addFiles unchanged.
        setFragmentResultListener("FilePhotoPickerDialog") { _, result ->
            val files = result.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
            viewModel.addFiles(files)
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // The base class handles the event first. The when below only adds the screen-specific
        // cases, and it has no else branch, so any other event is ignored here.
        super.consumeEvent(event)
        // For LimitExceeded, the alert only offers OK, which dismisses it without changing any
        // state.
        when (event) {
            is ValraViaEvent.ShowActivityPicker -> {
                // A null title becomes an empty string.
                val title = event.title?.resolve(requireContext()) ?: ""
                // Only the row equal to the currently selected activity is marked enabled. Each
                // click path dismisses the dialog before calling selectActivity.
                dialogComposeManager.show(
                    title = title,
                    items = event.activities,
                    fragmentManager = childFragmentManager,
                ) { item, dialog ->
                    TextRowClickable(
                        modifier = Modifier.clickable(
                            onClick = {
                                dialog.dismiss()
                                viewModel.selectActivity(item)
                            }
                        ),
                        enabled = item == event.selectedActivity,
                        text = item.name ?: "",
                        onClick = {
                            dialog.dismiss()
                            viewModel.selectActivity(item)
                        }
                    )
                }
            }

            is ValraViaEvent.OpenZalnoTo -> zalnoToLauncher.launch(event.inputData)

            is ValraViaEvent.ShowFilePhotoPickerDialog -> findNavController().navigate(FilePhotoPickerDialog.newInstance(event.options))

            is LimitExceeded -> MaterialAlertDialogBuilder(requireContext())
                .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme))
                .setTitle(R.string.maximum_file_limit_reached)
                .setMessage(R.string.maximum_file_limit_reached_description)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed. This ties
            // it to the fragment's view, which can be destroyed and recreated while the fragment
            // itself lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // The nav controller is looked up once here and captured by the back callback.
            val findNavController = findNavController()
            val callbacks = ValraViaCallbacks(
                onNavigationBackClick = { findNavController.popBackStack() },
                onAddClick = viewModel::onAddClick,
                onSelectActivityClick = viewModel::onSelectActivityClick,
                onDetailsLinkClick = viewModel::onDetailsLinkClick,
                onEditDetailsClick = viewModel::onEditDetailsClick,
                onUploadFileClick = viewModel::onUploadFileClick,
                onRemoveFileClick = viewModel::onRemoveFileClick,
                onUrlValueChange = viewModel::onUrlValueChanged,
                onUploadPhotoClick = viewModel::onUploadPhotoClick,
                onRemovePhotoClick = viewModel::onRemovePhotoClick,
                onOutcomeCheckedChange = viewModel::onOutcomeCheckedChanged,
            )

            setContent {
                AppTheme {
                    // ValraViaContent returns a composable that is invoked right away inside the
                    // theme.
                    ValraViaContent(this@ValraViaFragment, callbacks)()
                }
            }
        }

    /**
     * The launcher is registered in a property initializer so that registration happens during
     * fragment construction, as registerForActivityResult requires. A null result leaves the state
     * unchanged.
     */
    private val zalnoToLauncher = registerForActivityResult(ZalnoToContract()) { result ->
        if (result != null) {
            val body = result
            // copy keeps all other state fields. It only replaces detailsRte and clears error.
            viewModel.setState(
                viewModel.state.copy(
                    detailsRte = body, error = ""
                )
            )
        }
    }
}
