/*
 * Hosts a Compose screen for editing a deadline and turns the view model's UI events into Android
 * navigation, dialogs and pickers. onCreateView hands view model method references to the
 * composable content, and the view model answers with UiEvents that consumeEvent handles here.
 * Results from other screens arrive through fragment result listeners and the editor launcher, and
 * each is passed back as a view model action. Back presses send VisibilityEvent(true) so the
 * unsaved-changes check runs, and RetryEvent builds a DeadlineEntity from the current state and
 * starts the save job.
 */
package co.quarira.mobilemanagebac.events.editing.deadline.ui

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
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineEntity
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineUiState
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel
import co.quarira.rte.editor.ui.ZalnoToContract
import dates.dateTimeValueFormat
import dialogs.DialogComposeManager
import deadline.edit.events.CategoriesLoadedEvent
import deadline.edit.events.ClearEvent
import deadline.edit.events.CloseEvent
import deadline.edit.events.DismissEvent
import deadline.edit.events.NotesLoadedEvent
import deadline.edit.events.OpenUrlEvent
import deadline.edit.events.OpeningDatesLoadedEvent
import deadline.edit.events.ResetEvent
import deadline.edit.events.RetryEvent
import deadline.edit.events.SetDescriptionAction
import deadline.edit.events.SetStudentsState
import deadline.edit.events.ShowOptionsEvent
import deadline.edit.events.StudentsLoadedEvent
import deadline.edit.events.VisibilityEvent
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import deadline.edit.events.SaveEventJob
import deadline.edit.events.UploadSelectedFileCoroutine
import fragments.BaseFragment
import deadline.compose.CategoryItemContent
import deadline.compose.DeadlineDateListener
import deadline.compose.DeadlineTimeListener
import deadline.compose.OpeningDateItemContent
import deadline.compose.ResetDeadlineAction
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation2.NavTransition
import org.threeten.bp.LocalDateTime
import zoom.ZoomAuthManager

/**
 * The screen state is EditDeadlineUiState, read through viewModel.state and replaced whole with
 * copy() plus setState.
 */
class EditDeadlineFragment : BaseFragment<EditDeadlineViewModel, EditDeadlineUiState>() {

    override val viewModel: EditDeadlineViewModel by viewModels()

    @Inject
    lateinit var zoomAuthManager: ZoomAuthManager

    @Inject
    lateinit var dialogComposeManager: DialogComposeManager

    /**
     * Registered as a property initializer so registration happens before the fragment starts,
     * which registerForActivityResult requires; a null result, such as a cancelled editor, changes
     * nothing.
     */
    val editorLauncher = registerForActivityResult(ZalnoToContract()) { notes ->
        if (notes != null) {
            viewModel.showLoadingAndRun(SetDescriptionAction(viewModel, notes))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragmentResultListeners()

        // Bound to viewLifecycleOwner, so the callback is removed with the view; being enabled, it
        // takes every back press and no back press pops the screen directly.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.sendEvent(VisibilityEvent(true))
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the fragment itself is.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Arguments are positional, so their order must follow the EditDeadlineCallbacks
        // constructor; two swapped references with the same signature would still compile.
        val callbacks = EditDeadlineCallbacks(
            viewModel::onCancel,
            viewModel::onAdd,
            viewModel::onChangeName,
            viewModel::onEditNotes,
            viewModel::onDateClicked,
            viewModel::onTimeClicked,
            viewModel::cancelDialogCancelClicked,
            viewModel::cancelDialogDiscardClicked,
            viewModel::onNotifyViaEmailChanged,
            viewModel::onTurnitinChanged,
            viewModel::onUploadFileClick,
            viewModel::onRemoveUploadedFileClick,
            viewModel::onSubmissionSwitcherChanged,
            viewModel::onSubmissionOpenDateClicked,
            viewModel::onCategorySpinnerClicked,
            viewModel::onProjectTemplateClicked,
            viewModel::onProjectTemplateClear,
            viewModel::onSelectStudentSpinnerClicked,
            viewModel::onNotifyRalvoNex,
        )
        view.setContent {
            AppTheme {
                // editDeadlineContent returns a composable function, which is invoked at once
                // inside the theme.
                editDeadlineContent(this@EditDeadlineFragment, callbacks)()
            }
        }
        return view
    }

    fun setupFragmentResultListeners() {
        // The key must match the one the dialog uses when it sets its result; if KEY_RESULT is
        // absent or not a List, the safe cast gives null and nothing runs, and element types are
        // not checked at runtime.
        setFragmentResultListener("RalvoNexDialogFragment") { _, bundle ->
            @Suppress("UNCHECKED_CAST")
            (bundle.get("KEY_RESULT") as? List<StudentEntity>)?.let { students ->
                viewModel.showLoadingAndRun(SetStudentsState(viewModel, students))
            }
        }

        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
            val selectedUriList = bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
            // A null or empty selection starts no upload.
            if (!selectedUriList.isNullOrEmpty()) {
                viewModel.scope.launch {
                    viewModel.UploadSelectedFileCoroutine(selectedUriList)
                }
            }
        }
    }

    /**
     * Each branch reacts to one event type; types not listed here get only the base class
     * handling.
     */
    override fun consumeEvent(e: UiEvent) {
        super.consumeEvent(e)
        when (e) {
            is ResetEvent -> {
                findNavController().popBackStack()
            }
            is VisibilityEvent -> {
                // Unsaved changes ask for confirmation before leaving
                if (!viewModel.state.wasChanged) {
                    viewModel.sendEvent(ResetEvent)
                } else {
                    if (e.visible) {
                        viewModel.setState(viewModel.state.copy(showCancelDialog = true))
                    } else {
                        viewModel.sendEvent(ResetEvent)
                    }
                }
            }
            is RetryEvent -> {
                // Loading is turned on and earlier name and date errors are cleared before the
                // payload is read from state.
                viewModel.setState(viewModel.state.copy(loading = true, errorName = "", errorDateTime = ""))

                val name = viewModel.state.name
                // A missing date stays null; otherwise it is formatted with the view model's time
                // zone configuration.
                val dateTime = viewModel.state.dateTime?.let {
                    dateTimeValueFormat(it, viewModel.timeZoneConfigurationManager)
                }
                val notesRte = viewModel.state.notesRte
                // Only assets marked newAsset are sent, and any without an id are dropped.
                val attachmentFiles = viewModel.state.assets.filter { it.newAsset }
                    .mapNotNull { it.id }
                val notifyViaEmail = viewModel.state.notifyViaEmail
                val turnitinCheck = viewModel.state.turnitin
                val courseworkSubmission = viewModel.state.courseworkSubmissionChecked
                // The opening date id is sent only when coursework submission is checked;
                // otherwise null.
                val dateOptionId = if (viewModel.state.courseworkSubmissionChecked) {
                    viewModel.state.chosenOpeningDate.id
                } else {
                    null
                }
                // With the switch on, the ids of checked students are sent; with it off, an empty
                // list.
                val disabledStudentIds = if (viewModel.state.notifyRalvoNex) {
                    viewModel.state.studentList.filter { it.isChecked }
                        .mapNotNull { it.id }
                } else {
                    emptyList()
                }
                // The category is sent only while showCategory is true.
                val categoryId = if (viewModel.state.showCategory) {
                    viewModel.state.chosenCategory
                } else {
                    null
                }
                val projectId = viewModel.state.chosenProjectTemplate?.id

                val parameters = DeadlineEntity(
                    notes = notesRte,
                    name = name,
                    startAt = dateTime,
                    projectTemplateId = projectId,
                    deadlineCategory = categoryId,
                    notifyStudents = notifyViaEmail,
                    enableTurnitin = turnitinCheck,
                    enableDropbox = courseworkSubmission,
                    dropboxOpeningDays = dateOptionId,
                    addAssetIds = attachmentFiles,
                    assignedStudents = disabledStudentIds.toMutableList(),
                )

                // SaveEventJob is built, then invoked with the launched coroutine's scope.
                viewModel.scope.launch { SaveEventJob(parameters, viewModel)(this) }
            }
            is DismissEvent -> {
                // Without a link the manager opens nothing.
                zoomAuthManager.authorize(activityRouter, context, null)
            }
            is StudentsLoadedEvent -> {
                val students = e.studentList

                // An empty student list opens nothing.
                if (students.isNotEmpty()) {
                    findNavController().navigate(
                        R.id.actionRalvoNex,
                        bundleOf("STUDENT_LIST" to students)
                    )
                }
            }
            is CloseEvent -> {
                // With no date chosen, the picker starts at the current date.
                val date = viewModel.state.dateTime ?: LocalDateTime.now()

                DatePickerDialog(
                    requireContext(),
                    DeadlineDateListener(this),
                    date.year,
                    date.month.value - 1,
                    date.dayOfMonth,
                ).show()
            }
            is ClearEvent -> {
                val date = viewModel.state.dateTime ?: LocalDateTime.now()

                TimePickerDialog(
                    requireContext(),
                    DeadlineTimeListener(this),
                    date.hour,
                    date.minute,
                    false,
                ).show()
            }
            is OpenUrlEvent -> {
                // When openExternally is true the screen is popped and the url is not opened here.
                if (e.openExternally) {
                    findNavController().popBackStack()
                } else {
                    openUrl(e.url, NavTransition.REPLACE)
                }
            }
            is CategoriesLoadedEvent -> {
                // An empty category list shows no dialog.
                if (e.categoryList.isNotEmpty()) {
                    dialogComposeManager.showDialog(
                        title = getString(R.string.category),
                        message = getString(R.string.clear),
                        action = ResetDeadlineAction(this),
                        items = e.categoryList,
                        fragmentManager = childFragmentManager
                    ) { category, dialog ->
                        CategoryItemContent(e.selectedCategory, this@EditDeadlineFragment)(category, dialog)
                    }
                }
            }
            is OpeningDatesLoadedEvent -> {
                // An empty list of opening dates shows no dialog.
                if (e.itemList.isNotEmpty()) {
                    dialogComposeManager.showDialog(
                        title = getString(R.string.openind_date_description),
                        fragmentManager = childFragmentManager,
                        items = e.itemList
                    ) { openingDate, dialog ->
                        OpeningDateItemContent(e.selectedOpeningDate, this@EditDeadlineFragment)(openingDate, dialog)
                    }
                }
            }
            is NotesLoadedEvent -> {
                // Focus is cleared before the editor activity is launched.
                view?.clearFocus()
                editorLauncher.launch(e.data)
            }
            is ShowOptionsEvent -> {
                findNavController().navigate(
                    e.options?.let { FilePhotoPickerDialog.newInstance(it) } ?: FilePhotoPickerDialog.newInstance()
                )
            }
        }
    }
}
