/*
 * Hosts the add-journal-entry screen and renders its Compose content from the view model's state.
 * Each UI callback is a small handler object bound to the shared view model. User actions go
 * through those handlers into the view model, which either updates state or emits events.
 * consumeEvent turns those events into an editor launch, navigation or dialogs. Results return
 * through the rich-text launcher and two fragment result listeners set up in onReady, and are
 * written back into view model state.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import addjournal.AddJournalEntryClickListener
import addjournal.BaseAddJournalEntryFragment
import addjournal.JournalEntryScreen
import androidx.compose.ui.Modifier
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import app.fragment.inject.ComposeDialogFragment
import app.ui.components.TextRowClickable
import app.ui2.ArgumentsParcelable
import app.ui2.createComposeView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryEvent
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryUiState
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection
import co.quarira.rte.editor.ui.ZalnoToContract
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.compose.foundation.clickable
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogComposeManager
import javax.inject.Inject
import utils.replaceItem
import quickadd.journal.DefaultJournalHandler
import android.net.Uri

@AndroidEntryPoint
class AddJournalEntryFragment :
    BaseAddJournalEntryFragment<AddJournalEntryViewModel, AddJournalEntryUiState>() {
    /**
     * Injected by Hilt; it shows the single-option connection dialog on the child fragment
     * manager.
     */
    @Inject
    lateinit var dialogComposeManager: DialogComposeManager

    /**
     * The viewModels delegate scopes this to the fragment, and every handler below receives the
     * same instance, so they all read and write one state.
     */
    override val viewModel: AddJournalEntryViewModel by viewModels()

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires; a null result is dropped and state stays as it was.
     */
    private val zalnoToLauncher =
        registerForActivityResult(ZalnoToContract()) { html ->
            html?.let {
                viewModel.onRichTextResult(it)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Handlers keep a reference to the view model and read viewModel.state only when invoked,
        // so each acts on the state current at that moment.
        val callbacks = AddJournalEntryCallbacks(
            onNavigationBackClick = PopBackStackHandler(findNavController()),
            onAddClick = AddClickHandler(viewModel),
            onTitleChange = TitleChangedHandler(viewModel),
            onDescriptionChange = DescriptionChangedHandler(viewModel),
            onEditJournalBodyClick = EditJournalBodyClickHandler(viewModel),
            onJournalBodyLinkClick = JournalBodyLinkClickHandler(viewModel),
            onUploadFileClick = UploadFileClickHandler(viewModel),
            onRemoveFileClick = RemoveFileHandler(viewModel),
            onVideoUrlChange = VideoUrlChangeHandler(viewModel),
            onWebsiteUrlChange = WebsiteUrlChangeHandler(viewModel),
            onUploadPhotoClick = UploadPhotoClickHandler(viewModel),
            onRemovePhotoClick = RemovePhotoHandler(viewModel),
            onOutcomeCheckedChange = OutcomeCheckedChangeHandler(viewModel),
            onConnectionOptionCheckedChange = ConnectionOptionCheckedChangeHandler(viewModel),
            onConnectionComponentClick = ConnectionClickHandler(viewModel),
        )
        return createComposeView(requireContext()) {
            JournalEntryScreen.JournalEntryContent(viewModel.state, callbacks)
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // The base class handles shared events first; the branches below add the screen-specific
        // ones, and an event matching none of them gets only the base handling.
        super.consumeEvent(event)
        if (event is AddJournalEntryEvent.OpenZalnoTo) {
            zalnoToLauncher.launch(event.inputData)
        } else if (event is AddJournalEntryEvent.ShowFilePhotoPickerDialog) {
            findNavController().navigate(FilePhotoPickerDialog.newInstance(event.options))
        } else if (event is DefaultJournalHandler) {
            // DefaultJournalHandler is sent by the upload handlers once 10 files or photos are
            // attached; it shows the limit dialog, whose OK button uses
            // AddJournalEntryClickListener.
            MaterialAlertDialogBuilder(requireContext())
                .apply {
                    setBackground(
                        ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme)
                    )
                    setTitle(R.string.maximum_file_limit_reached)
                    setMessage(R.string.maximum_file_limit_reached_description)
                    setPositiveButton(R.string.ok, AddJournalEntryClickListener())
                }.show()
        } else if (event is AddJournalEntryEvent.ShowConnectionSingleOptionPicker) {
            // Inside apply, this is the tapped single-select connection whose options fill the
            // dialog.
            event.connection.apply {
                // The dialog action unchecks every option of this connection and swaps the copy
                // into the state's connection list through replaceItem.
                dialogComposeManager.showDialog(
                    title = this.title,
                    message = getString(R.string.clear),
                    action = {
                        val templateJournalConnections =
                            replaceItem(this, this.withOptions(this.options.map { it.copy(checked = false) }), viewModel.state.connections)
                        viewModel.updateState { copy(connections = templateJournalConnections) }
                    },
                    items = this.options,
                    fragmentManager = childFragmentManager
                ) { option, dialog ->
                    TextRowClickable(
                        modifier = Modifier.clickable { onToggleConnectionOption(option, dialog, this) },
                        text = option.title,
                        enabled = option.checked
                    ) {
                        // The modifier and the row's own click lambda both route to the same
                        // toggle, so either path flips the option and closes the dialog.
                        onToggleConnectionOption(option, dialog, this)
                    }
                }
            }
        } else if (event is AddJournalEntryEvent.ShowConnectionMultiOptionPicker) {
            // Multi-select connections open a picker fragment with the connection under
            // ARG_CONNECTION; the edited copy comes back through the onReady listener under the
            // same key.
            findNavController().navigate(
                ArgumentsParcelable(
                    R.id.ConnectionMultiOptionPickerFragment,
                    bundleOf("ARG_CONNECTION" to event.connection)
                )
            )
        }
    }

    /**
     * Flips the tapped option to the opposite of its current checked flag, then dismisses, so each
     * dialog tap changes exactly one option.
     */
    private fun onToggleConnectionOption(
        option: JournalConnection.ConnectionOption,
        dialog: ComposeDialogFragment,
        connection: JournalConnection
    ) {
        viewModel.toggleConnectionOption(connection, option, !option.checked)
        dialog.dismiss()
    }

    override fun onReady() {
        // The key strings here must match the ones the picker dialogs use when posting results, or
        // the result is never received.
        setFragmentResultListener("FilePhotoPickerDialog") { _, result ->
            val newFileUris: ArrayList<Uri>? =
                result.getParcelableArrayList("RESULT_FILE_URI_LIST")
            // If the result has no URI list, null is passed to addAttachments as is.
            viewModel.addAttachments(newFileUris)
        }
        setFragmentResultListener("ConnectionMultiOptionPickerFragment") { _, result ->
            val selectedConnection =
                result.getParcelable<JournalConnection>("ARG_CONNECTION")
            // Looks up the stored connection with the same id as the returned one; a missing
            // result or an unknown id skips the update.
            val original = viewModel.state.connections.find { selectedConnection != null && it.id == selectedConnection.id }
            if (original != null && selectedConnection != null) {
                // Example: with connections [A, B] and a returned B' sharing B's id, B is found as
                // original and replaceItem gets B and B'.
                val templateJournalConnections = replaceItem(original, selectedConnection, viewModel.state.connections)
                viewModel.updateState { copy(connections = templateJournalConnections) }
            }
        }
    }

}
