/*
 * Hosts a Compose screen for editing an event and connects it to EditEventViewModel in both
 * directions. User actions go to the view model through a callbacks object, and the view model
 * answers with UiEvents that consumeEvent turns into navigation, date and time pickers, list
 * dialogs, Zoom authorization or a save. Results from the student and file picker destinations and
 * from the editor contract come back through result listeners and a launcher, which forward them
 * into the view model. Back presses are routed through LoadingFlag, so leaving the screen always
 * passes the unsaved-changes check.
 */
package co.quarira.mobilemanagebac.events.editing.event.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.event.data.EventEntity
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventUiState
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import co.quarira.rte.editor.ui.ZalnoToContract
import dagger.hilt.android.AndroidEntryPoint
import dates.dateTimeValueFormat
import dialogs.DialogComposeManager
import app.editevent.CategoriesLoadedAction
import app.editevent.DefaultAction
import app.editevent.EditorDataAction
import app.editevent.EmptyAction
import app.editevent.EmptyState
import app.editevent.ItemSelectedAction
import app.editevent.LoadingFlag
import app.editevent.LoadingState
import app.editevent.MessageState
import app.editevent.OpenUrlState
import app.editevent.onCreateZoomMeeting
import app.editevent.onEditNotes
import app.editevent.saveEventJob
import app.editevent.SetOtherStringStateAction
import app.editevent.SetStudentsAction
import app.editevent.StudentListAction
import app.editevent.SuggestionsAction
import app.editevent.uploadSelectedFilesJob
import app.editevent.checkZoomPairingAfterRedirection
import app.editevent.ui.CategoryItemContent
import app.editevent.ui.DurationItemContent
import app.editevent.ui.EditEventBaseFragment
import app.editevent.ui.EditEventDateSetListener
import app.editevent.ui.EditEventTimeSetListener
import app.editevent.ui.ResetEventAction
import app.util.extension.hideKeyboard
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation2.NavTransition
import org.threeten.bp.LocalDateTime
import zoom.ZoomAuthManager

@AndroidEntryPoint
class EditEventFragment : EditEventBaseFragment<EditEventViewModel, EditEventUiState>() {

    /* - - Variables
    =============================================================================================*/

    override val viewModel by viewModels<EditEventViewModel>()

    /**
     * Used only when a MessageState arrives, to start Zoom authorization with the event's message.
     */
    @Inject lateinit var zoomAuthManager: ZoomAuthManager

    /**
     * Shows the category and duration pick lists in the child fragment manager.
     */
    @Inject lateinit var dialogComposeManager: DialogComposeManager

    /* - - ACTIVITY RESULT CONTRACTS
    =============================================================================================*/

    private val filePickerLauncher = registerForActivityResult(ZalnoToContract()) { result ->
        result?.let { pathName -> viewModel.onLoadFailed(SetOtherStringStateAction(viewModel, pathName)) }
    }

    /* - - Functions
    =============================================================================================*/

    fun registerResultListeners() {

        // The as? cast only checks that the value is a List, so a missing or non-list value is
        // ignored; otherwise the students are wrapped in SetStudentsAction and handed to the view
        // model.
        setFragmentResultListener("RalvoNexDialogFragment") { _, bundle ->
            @Suppress("UNCHECKED_CAST")
            (bundle.get("KEY_RESULT") as? List<StudentEntity>)?.let {
                viewModel.onLoadFailed(SetStudentsAction(viewModel, it))
            }
        }

        // A null or empty URI list does nothing; otherwise the upload runs in viewModel.scope.
        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
            val uris = bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
            if (!uris.isNullOrEmpty()) viewModel.scope.launch { viewModel.uploadSelectedFilesJob(uris) }
        }
    }

    /**
     * The base class handles the event first; the when has no else branch, so events not listed
     * here get no extra handling.
     */
    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        when (event) {
            is EmptyState -> findNavController().popBackStack()

            is LoadingFlag  -> {
                // Ask for confirmation only when there are unsaved changes
                if (viewModel.state.wasChanged && event.loading) {
                    // Raising the dialog flag lets the user confirm or discard. Otherwise
                    // EmptyState comes back through consumeEvent and pops the screen. Example:
                    // back with no edits sends LoadingFlag(true), wasChanged is false, so the
                    // screen pops.
                    viewModel.setState(viewModel.state.copy(showCancelDialog = true))
                } else viewModel.sendEvent(EmptyState)
            }

            is LoadingState -> {
                // Sets loading and clears both error strings before building the entity, so old
                // validation messages do not stay while the save runs.
                hideKeyboard()
                viewModel.setState(viewModel.state.copy(loading = true, errorDateTime = "", errorName = ""))
                with(viewModel.state) {
                    // Only new assets with a non-null id are added. Students are assigned only
                    // when notifyRalvoNex is on. Example: three students, two checked and one of
                    // those with a null id, yields one assigned id. startAt stays null when no
                    // date is set.
                    val entity =
                            EventEntity(
                                duration = duration.code,
                                notes = notesRte,
                                name = name,
                                allDay = allDay,
                                location = location,
                                locationKind = locationKind.label,
                                startAt = dateTime?.let { dateTimeValueFormat(it, viewModel.timeZoneConfigurationManager) },
                                categoryId = chosenCategory?.id,
                                addAssetIds = assets.filter { it.newAsset }.mapNotNull { it.id },
                                notifyStudents = notifyViaEmail,
                                assignedStudents = if (notifyRalvoNex) {
                                    studentList.filter { it.isChecked }.mapNotNull { it.id }
                                } else emptyList(),
                            )
                    // The save runs asynchronously in the view model's scope; its outcome returns
                    // as further events.
                    viewModel.scope.launch { viewModel.saveEventJob(entity) }
                }
            }

            is MessageState -> {
                zoomAuthManager.authorize(activityRouter, context, event.message)
            }

            is EmptyAction     -> {
                // Falls back to the current time when no date is set. DatePickerDialog counts
                // months from 0 while threeten's month value runs 1 to 12, so March (3) is passed
                // as 2.
                with(viewModel.state.dateTime ?: LocalDateTime.now()) {
                    DatePickerDialog(
                        requireContext(),
                        EditEventDateSetListener(this@EditEventFragment),
                        year,
                        month.value - 1,
                        dayOfMonth
                    ).show()
                }
            }

            is DefaultAction   -> {
                with(viewModel.state.dateTime ?: LocalDateTime.now()) {
                    // The false argument selects a 12-hour clock display, while hour is still
                    // passed in its 0 to 23 form.
                    TimePickerDialog(
                        requireContext(),
                        EditEventTimeSetListener(this@EditEventFragment),
                        hour,
                        minute,
                        false
                    ).show()
                }
            }

            is OpenUrlState -> {
                // In edit mode the screen just closes; otherwise the URL opens and replaces this
                // screen.
                if (event.isEditMode) findNavController().popBackStack()
                else openUrl(event.url, NavTransition.REPLACE)
            }

            is CategoriesLoadedAction -> {
                // An empty category list shows nothing. Each row is drawn by CategoryItemContent
                // with the current selection, and the clear action is a ResetEventAction.
                if (event.categoryList.isNotEmpty()) {
                    dialogComposeManager.showDialog(
                        title = getString(R.string.category),
                        message = getString(R.string.clear),
                        action = ResetEventAction(this),
                        items = event.categoryList,
                        fragmentManager = childFragmentManager,
                    ) { category, dialog -> CategoryItemContent(category, dialog, event.selectedCategory, this@EditEventFragment) }
                }
            }

            is ItemSelectedAction     -> {
                with(event) {
                    // Same pattern as categories but with no action button; rows are drawn by
                    // DurationItemContent and marked against chosenItem.
                    if (event.itemList.isNotEmpty()) {
                        dialogComposeManager.showDialog(
                            title = getString(R.string.duration),
                            fragmentManager = childFragmentManager,
                            items = itemList,
                        ) { duration, dialog -> DurationItemContent(duration, dialog, chosenItem, this@EditEventFragment) }
                    }
                }
            }

            is SuggestionsAction      -> {
                // Opens the picker with the suggestions when present and with no arguments when
                // they are null.
                findNavController().navigate(
                    event.suggestions?.let { FilePhotoPickerDialog.newInstance(it) } ?: FilePhotoPickerDialog.newInstance()
                )
            }

            is StudentListAction      -> {
                // Navigates only for a non-empty list, passing the full list under "STUDENT_LIST";
                // the selection is expected back under the key handled in registerResultListeners.
                with(event.studentList) {
                    if (isNotEmpty()) {
                        findNavController().navigate(
                                R.id.actionRalvoNex,
                                bundleOf(
                                    "STUDENT_LIST" to this
                                )
                        )
                    }
                }
            }

            is EditorDataAction -> {
                // Drops focus from the current field before the editor contract launches; a
                // non-null result returns as SetOtherStringStateAction.
                view?.clearFocus()
                filePickerLauncher.launch(event.data)
            }
        }
    }

    /* - - Setup
    =============================================================================================*/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The UI is a ComposeView built in code, with no XML layout.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The arguments are positional, so their order must match the EditEventCallbacks
            // constructor. The two suspend handlers are wrapped in launch on viewModel.scope
            // because the UI calls them as plain functions.
            val callbacks = EditEventCallbacks(
                viewModel::onCancel,
                viewModel::onAdd,
                viewModel::onChangeName,
                viewModel::onCategorySpinnerClicked,
                { viewModel.scope.launch { viewModel.onCreateZoomMeeting() } },
                viewModel::onClearZoomMeeting,
                { viewModel.scope.launch { viewModel.onEditNotes() } },
                viewModel::onLocationChange,
                viewModel::onAllDayClicked,
                viewModel::onDateClicked,
                viewModel::onTimeClicked,
                viewModel::onDurationClicked,
                viewModel::cancelDialogCancelClicked,
                viewModel::cancelDialogDiscardClicked,
                viewModel::onNotifyViaEmailChanged,
                viewModel::onNotifyRalvoNex,
                viewModel::onUploadFileClick,
                viewModel::onRemoveUploadedFileClick,
                viewModel::onSelectStudentSpinnerClicked
            )
            // EditEventContent returns a composable function, which is invoked immediately inside
            // the theme.
            setContent {
                FariaTheme {
                    EditEventContent(
                        fragment = this@EditEventFragment,
                        callbacks
                    )()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // isLoading serves as a one-shot flag; it is cleared before the check starts, so a later
        // resume does not repeat the Zoom pairing check.
        if (viewModel.isLoading) {
            viewModel.isLoading = false
            viewModel.scope.launch { viewModel.checkZoomPairingAfterRedirection() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; setFragmentResultListener replaces any earlier listener for
        // the same key, so listeners do not pile up.
        registerResultListeners()
        // Tied to viewLifecycleOwner so the callback is removed with the view. Because it is
        // created enabled, it intercepts every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Routes back through the same LoadingFlag handling as cancel, so unsaved changes
                // prompt the dialog instead of leaving.
                viewModel.sendEvent(LoadingFlag(true))
            }
        })
    }
}
