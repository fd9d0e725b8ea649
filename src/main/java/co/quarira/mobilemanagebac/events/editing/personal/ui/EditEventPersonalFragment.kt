/*
 * Hosts a Compose screen for editing a personal event and turns UI events from its view model into
 * Android side effects: navigation, date and time pickers, a duration chooser, Zoom authorization
 * and an activity-result launch for notes. onCreateView passes view-model method references,
 * bundled into a callbacks object, to the composable content, and the view model answers by
 * sending events that consumeEvent handles. A back press sends EnabledFlag(true), which either
 * ends the screen through Terminated or, when the state has unsaved changes, shows the cancel
 * dialog. onResume rechecks the Zoom status each time the screen returns to the foreground.
 */
package co.quarira.mobilemanagebac.events.editing.personal.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalUiState
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel
import co.quarira.rte.editor.ui.ZalnoToContract
import dialogs.DialogComposeManager
import events.editing.compose.EditDateSetListener
import events.editing.compose.EditEventDurationContent
import events.editing.compose.EditTimeSetListener
import events.editing.compose.InjectableEditEventPersonalFragment
import app.util.extension.hideKeyboard
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import norronor.effects.ChooseItemEffect
import norronor.effects.DismissEffect
import norronor.effects.ErrorState
import norronor.effects.EnabledFlag
import norronor.effects.OpenRichTextEditorEffect
import norronor.effects.OpenUrlEffect
import norronor.effects.ResetEffect
import norronor.effects.SetNotesAction
import personalevent.Terminated
import norronor.effects.ZoomUrlEffect
import navigation2.NavTransition
import zoom.ZoomAuthManager

class EditEventPersonalFragment : InjectableEditEventPersonalFragment<EditEventPersonalViewModel, EditEventPersonalUiState>() {

    @Inject
    lateinit var zoomAuthManager: ZoomAuthManager

    @Inject
    lateinit var dialogComposeManager: DialogComposeManager

    override val viewModel: EditEventPersonalViewModel by viewModels()

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started; a null result returns early, so no notes dialog is shown.
     */
    private val pickFileLauncher = registerForActivityResult(ZalnoToContract()) {
        viewModel.showDialog(SetNotesAction(viewModel, it ?: return@registerForActivityResult))
    }

    override fun consumeEvent(event: UiEvent) {
        // The base class sees every event first; events not matched below fall through to the
        // empty else branch.
        super.consumeEvent(event)
        when (event) {
            is Terminated -> {
                findNavController().navigateUp()
            }

            is EnabledFlag -> {
                // Ask before leaving only when there are unsaved changes
                if (viewModel.state.wasChanged.not()) {
                    // With no changes there is nothing to lose, so the screen closes without
                    // prompting.
                    viewModel.sendEvent(Terminated)
                } else {
                    if (event.enabled) {
                        // With changes, enabled true raises the cancel dialog, while false closes
                        // the screen and drops the edits.
                        viewModel.setState { copy(showCancelDialog = true) }
                    } else {
                        viewModel.sendEvent(Terminated)
                    }
                }
            }

            is ErrorState -> {
                hideKeyboard()
                // Both error messages are cleared and loading is set before the save starts, so
                // stale errors never show during the request.
                viewModel.setState { copy(errorDateTime = "", errorLocation = "", loading = true) }
                viewModel.saveUserEvent()
            }

            is ZoomUrlEffect -> {
                zoomAuthManager.authorize(
                    activityRouter,
                    context,
                    event.url
                )
            }

            is DismissEffect -> {
                // Falls back to the current date and time when the event has no date yet.
                with(viewModel.state.dateTime ?: LocalDateTime.now()) {
                    val pickerYear = year
                    val pickerMonth = month.value
                    val pickerDay = dayOfMonth
                    // DatePickerDialog counts months from zero while threeten counts from one, so
                    // March (value 3) is passed as 2.
                    DatePickerDialog(
                        requireContext(),
                        EditDateSetListener(this@EditEventPersonalFragment),
                        pickerYear,
                        pickerMonth - 1,
                        pickerDay
                    )
                }.show()
            }

            is ResetEffect -> {
                with(viewModel.state.dateTime ?: LocalDateTime.now()) {
                    val time = toLocalTime()
                    // The last argument false opens the picker in 12-hour mode.
                    TimePickerDialog(
                        requireContext(),
                        EditTimeSetListener(this@EditEventPersonalFragment),
                        time.hour,
                        time.minute,
                        false
                    )
                }.show()
            }

            is OpenUrlEffect -> {
                // forceReload skips the URL and just pops back to the previous destination.
                if (event.forceReload) {
                    findNavController().navigateUp()
                } else {
                    openUrl(event.url, NavTransition.REPLACE)
                }
            }

            is ChooseItemEffect -> {
                // An empty item list shows no dialog at all.
                if (event.itemList.isNotEmpty()) {
                    dialogComposeManager.showDialog(
                        title = getString(R.string.duration),
                        items = event.itemList,
                        fragmentManager = childFragmentManager
                    ) { selectedItem, dialog ->
                        EditEventDurationContent(selectedItem, event.chosenItem, this@EditEventPersonalFragment, dialog)
                    }
                }
            }

            is OpenRichTextEditorEffect -> {
                // Focus is cleared before the launcher takes the user to another screen.
                view?.clearFocus()
                pickFileLauncher.launch(event.data)
            }

            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Arguments are positional, so this order must match the constructor parameter order
            // of EditEventPersonalCallbacks.
            val callbacks = EditEventPersonalCallbacks(
                viewModel::onCancel,
                viewModel::onAdd,
                viewModel::onCreateZoomMeeting,
                viewModel::onClearZoomMeeting,
                viewModel::onChangeName,
                viewModel::onEditNotes,
                viewModel::onLocationChange,
                viewModel::onAllDayClicked,
                viewModel::onDateClicked,
                viewModel::onTimeClicked,
                viewModel::onDurationClicked,
                viewModel::cancelDialogCancelClicked,
                viewModel::cancelDialogDiscardClicked
            )

            setContent {
                FariaTheme {
                    EditEventPersonalContent(
                        fragment = this@EditEventPersonalFragment,
                        callbacks = callbacks
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the Zoom state is refreshed after returning from the
        // authorization flow or any other screen.
        viewModel.checkZoomStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireActivity()) {
            // Bound to viewLifecycleOwner so the callback is removed when the view is destroyed;
            // true makes it active at once, intercepting every back press on this screen.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.sendEvent(EnabledFlag(true))
                }
            })
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
