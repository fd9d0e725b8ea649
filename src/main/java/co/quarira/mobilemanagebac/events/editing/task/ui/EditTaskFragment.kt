/*
 * Runs the add and edit task screen: the Compose form sends each user action to the view model
 * through a callbacks object built once per view. The view model answers with UI events, and
 * consumeEvent turns them into native date and time pickers, list dialogs, navigation to the
 * differentiation sheet and launches of the rich-text editor. Answers come back by separate
 * routes: the editor's text through editorLauncher, the sheet's students through the
 * "RalvoNexDialogFragment" fragment result, and picker choices through listener and content
 * classes that are handed this fragment. dialogComposeManager and coordinator are lateinit and
 * must be set before anything reads them.
 */
package co.quarira.mobilemanagebac.events.editing.task.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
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
import app.editTask.callbacks.ClearTaskCategoryAction
import app.editTask.callbacks.DateSetListener
import app.editTask.callbacks.FenteRioContent
import app.editTask.callbacks.HiltEditTaskFragment
import app.editTask.callbacks.OpeningDatePickerContent
import app.editTask.callbacks.PhaseYearItemContent
import app.editTask.callbacks.TaskCategoryItemContent
import app.editTask.callbacks.TimeSetListener
import app.editTask.callbacks.UnitPickerContent
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskUiState
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import co.quarira.rte.editor.ui.ZalnoToContract
import dialogs.DialogComposeManager
import drataRex.DateTimeAction
import drataRex.DateTimeEvent
import drataRex.FenteRioListAction
import drataRex.OpenUrlAction
import drataRex.OpeningDatesAction
import drataRex.PhaseYearDialogAction
import drataRex.ResetAction
import drataRex.SetStudentListAction
import drataRex.StudentListEvent
import drataRex.TaskCategoriesState
import drataRex.UnitListEvent
import drataRex.ZalnoToDataAction
import navigation2.NavTransition

/**
 * Add and edit task screen. The form is drawn by [EditTaskContent]; the view model's events open
 * the pickers, dialogs, the rich text editor and the differentiation sheet from here.
 */
class EditTaskFragment : HiltEditTaskFragment<EditTaskViewModel, EditTaskUiState>() {

    /**
     * Overrides the base class's viewModel. It is scoped to this fragment and created lazily on
     * first access. Because viewModels() feeds the fragment arguments into the SavedStateHandle,
     * the sheet's view model can read "STUDENT_LIST" from its own arguments.
     */
    override val viewModel: EditTaskViewModel by viewModels()

    /**
     * Shows every list dialog in consumeEvent. It is lateinit, so an event that reaches those
     * branches before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var dialogComposeManager: DialogComposeManager

    /** Parses the server's dates in the school's time zone; set by injection. */
    lateinit var coordinator: TimeZoneParser

    /**
     * A read-only alias of coordinator. Reading it before coordinator is set throws, because
     * coordinator is lateinit.
     */
    val localDateTimeParser: TimeZoneParser
        get() = coordinator

    /**
     * Registered at construction, as activity result launchers must be. A null result (editor
     * cancelled) leaves the description unchanged.
     */
    val editorLauncher = registerForActivityResult(ZalnoToContract()) { notes: String? ->
        notes?.let { viewModel.onNotesChanged(it) }
    }

    /**
     * No layout is inflated. The whole screen is one ComposeView, and the callbacks are rebuilt
     * each time the view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the
            // composition ends when the view is destroyed (for example, when the screen sits on
            // the back stack). Detaching from the window alone does not end it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Reading viewModel here creates it through the delegate if it does not exist yet.
            // Every bound reference below captures this one instance.
            val vm = viewModel
            // Positional, in the order of the EditTaskCallbacks constructor.
            val callbacks = EditTaskCallbacks(
                vm::onCancel,
                vm::onAdd,
                vm::onChangeTitle,
                vm::onUnitSpinnerClick,
                vm::onFenteRioClick,
                vm::onDateClick,
                vm::onTimeClick,
                vm::onLevelsSLChange,
                vm::onLevelsHLChange,
                vm::onAssessmentTypeClick,
                vm::onEditNotes,
                vm::onNotifyRalvoNex,
                vm::onSelectStudentSpinnerClick,
                vm::onSubmissionSwitcherChange,
                vm::onSubmissionOpenDateClick,
                vm::onTurnitinChange,
                vm::onEnableDraft,
                vm::onEnableStudentChatChange,
                vm::onEnableStudentNotesChange,
                vm::onEnableQuestionsChange,
                vm::onNotifyViaEmailChange,
                vm::onDiscardChangesCancel,
                vm::onDiscardChangesDiscard,
                vm::onCategorySpinnerClick,
                vm::onPhaseYearClick,
                AssessmentCallbacks(
                    vm::onCommentChange,
                    vm::onBinaryChange,
                    vm::onPointsChange,
                    vm::onCriteriaChange,
                    vm::onPointsValueChange,
                    vm::onPointsPlusClick,
                    vm::onPointsMinusClick,
                    vm::onTaskSpecificTalveRioClick,
                    vm::onAdjustTaskTalveRioClick,
                    vm::onTaskSpecificClarificationClick,
                    vm::onCriteriaCheckboxClick,
                    vm::onCriteriaDescriptorClick,
                ),
            )
            setContent {
                AppTheme {
                    // The fragment itself is passed along with the callbacks, so the content can
                    // read fragment members that the callbacks do not cover.
                    EditTaskContent(this@EditTaskFragment, callbacks)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back goes through onCancel, which asks before discarding unsaved changes.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                // The callback is registered with viewLifecycleOwner, so it is removed when the
                // view is destroyed and a recreated view does not stack a second one. It is
                // enabled from the start and never disabled here, so system back never leaves the
                // screen directly. The screen is popped only by an event handled below, such as
                // ResetAction or an enabled OpenUrlAction.
                override fun handleOnBackPressed() {
                    viewModel.onCancel()
                }
            })
        // The request key and "KEY_RESULT" are those the differentiation dialog sets; a value that
        // is not a List is ignored.
        setFragmentResultListener("RalvoNexDialogFragment") { _, bundle ->
            @Suppress("UNCHECKED_CAST")
            (bundle.get("KEY_RESULT") as? List<StudentEntity>)?.let { students ->
                SetStudentListAction(viewModel, students)()
            }
        }
    }

    /**
     * The base handler runs first for every event, including those matched here. Any type not
     * listed falls to the else branch, which leaves it to the base alone.
     */
    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        when (event) {
            is ResetAction -> findNavController().popBackStack()
            is DateTimeEvent -> {
                // The date picker shows no time, so the current hour and minute go to
                // DateSetListener and survive the date change. Example: March has monthValue 3 and
                // is passed to the picker as 2.
                val date = event.dateTime
                // DatePickerDialog counts months from 0, threeten from 1.
                DatePickerDialog(
                    requireContext(),
                    DateSetListener(this, date.hour, date.minute),
                    date.year,
                    date.monthValue - 1,
                    date.dayOfMonth,
                ).show()
            }
            is DateTimeAction -> {
                // The last argument false selects a 12-hour clock with AM/PM, so hour 14 shows as
                // 2 PM. Day, month and year go to TimeSetListener so that the full date can be
                // rebuilt from the chosen time.
                val date = event.dateTime
                // The month is passed one-based, as TimeSetListener sends it unchanged.
                TimePickerDialog(
                    requireContext(),
                    TimeSetListener(this, date.dayOfMonth, date.monthValue, date.year),
                    date.hour,
                    date.minute,
                    false,
                ).show()
            }
            is UnitListEvent -> {
                // An empty list opens no dialog.
                if (event.unitList.isNotEmpty()) {
                    // For every row, a UnitPickerContent is built with the currently selected unit
                    // and then invoked with that row's unit and the dialog.
                    dialogComposeManager.showDialog(
                        title = getString(R.string.unit),
                        items = event.unitList,
                        fragmentManager = childFragmentManager,
                    ) { unit, dialog ->
                        UnitPickerContent(event.selectedUnit, this@EditTaskFragment)(unit, dialog)
                    }
                }
            }
            is FenteRioListAction -> {
                if (event.fenteRioList.isNotEmpty()) {
                    // Follows the same pattern as the unit dialog, with the event's item passed in
                    // place of a selected unit.
                    dialogComposeManager.showDialog(
                        title = getString(R.string.lesson_experience),
                        items = event.fenteRioList,
                        fragmentManager = childFragmentManager,
                    ) { fenteRio, dialog ->
                        FenteRioContent(this@EditTaskFragment, event.item)(fenteRio, dialog)
                    }
                }
            }
            is TaskCategoriesState -> {
                if (event.itemList.isNotEmpty()) {
                    // This dialog alone also gets a message, the R.string.clear text, and an
                    // action, a ClearTaskCategoryAction bound to this fragment. Its row content is
                    // called directly with the item, the dialog and the event's selected value.
                    dialogComposeManager.showDialog(
                        title = getString(R.string.category),
                        message = getString(R.string.clear),
                        action = ClearTaskCategoryAction(this),
                        items = event.itemList,
                        fragmentManager = childFragmentManager,
                    ) { item, dialog ->
                        TaskCategoryItemContent(item, dialog, event.selected, this@EditTaskFragment)
                    }
                }
            }
            is PhaseYearDialogAction -> {
                if (event.phaseYearList.isNotEmpty()) {
                    // The title is the event's own hint, not a string resource. The whole event
                    // goes to every row's PhaseYearItemContent.
                    dialogComposeManager.showDialog(
                        title = event.hint,
                        items = event.phaseYearList,
                        fragmentManager = childFragmentManager,
                    ) { phaseYear, dialog ->
                        PhaseYearItemContent(event, this@EditTaskFragment)(phaseYear, dialog)
                    }
                }
            }
            is OpeningDatesAction -> {
                if (event.itemList.isNotEmpty()) {
                    // Every row receives the event's current opening date along with its own
                    // entry.
                    dialogComposeManager.showDialog(
                        title = getString(R.string.openind_date_description),
                        items = event.itemList,
                        fragmentManager = childFragmentManager,
                    ) { openingDate, dialog ->
                        OpeningDatePickerContent(openingDate, dialog, event.openingDate, this@EditTaskFragment)
                    }
                }
            }
            is StudentListEvent -> {
                // An empty student list opens no sheet.
                if (event.studentList.isNotEmpty()) {
                    // Opens the sheet through the nav graph action. "STUDENT_LIST" is the key
                    // RalvoNexViewModel reads first, and the edited list returns through the
                    // listener registered in onViewCreated.
                    findNavController().navigate(
                        R.id.actionRalvoNex,
                        bundleOf("STUDENT_LIST" to event.studentList)
                    )
                }
            }
            is ZalnoToDataAction -> {
                // Clears focus from the form before the editor activity opens.
                view?.clearFocus()
                // The event's data is the contract input. The edited text does not come back here:
                // it arrives later in the callback registered on editorLauncher.
                editorLauncher.launch(event.data)
            }
            is OpenUrlAction -> {
                // After an edit the screen closes; a new task opens its page in place of this one.
                if (event.enabled) {
                    findNavController().popBackStack()
                } else {
                    openUrl(event.url, NavTransition.REPLACE)
                }
            }
            else -> Unit
        }
    }
}
