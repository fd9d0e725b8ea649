/*
 * Hosts a Compose edit screen in a fragment and reacts to the view model's UI events. Those events
 * open the rich-text editor, a date or time picker, or, after a save, return a result and go back.
 * Editor results and user input flow back into the view model. The callback set that wires the
 * screen to the fragment and the view model is built once for each created view.
 */
package co.quarira.mobilemanagebac.editFenteRioDetails.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.base.UiEvent
import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import co.quarira.rte.editor.ui.ZalnoToContract
import editlesson.ui.BackClickAction
import fragments.BaseViewModelFragment
import editlesson.ui.DescriptionClickFunction
import editlesson.ui.DoneClickFunction
import editlesson.ui.EditLessonDateSetListener
import editlesson.ui.EditLessonScreenContent
import editlesson.ui.EditLessonTimeSetListener
import editlesson.ui.EnabledStartEndDateHandler
import editlesson.ui.EndsDateClickedHandler
import editlesson.ui.EndsTimeClickedHandler
import editlesson.ui.LinkClickFunction
import editlesson.ui.ShowMessageAction
import editlesson.ui.StartsDateClickedHandler
import editlesson.ui.StartsTimeClickedHandler
import editlesson.ui.TeacherNotesClickFunction
import editlesson.ui.TitleTextChangedHandler
import app.editlesson.viewmodel.EditFenteRioUiState
import app.editlesson.viewmodel.SaveSuccessEvent
import app.route.DateTimeType
import app.route.ShowData
import app.route.ShowDateTime

/**
 * Main view class for editing a lesson experience.
 *
 * Fragment handlers are kept here, state updates are delegated to [viewModel] and
 * the resulting functions are passed to the composable screen.
 */
class EditFenteRioFragment : BaseViewModelFragment<EditFenteRioViewModel, EditFenteRioUiState>() {
    /**
     * Scoped to this fragment, so the same view model instance survives configuration changes
     * while the fragment lives.
     */
    override val viewModel: EditFenteRioViewModel by viewModels()
    /**
     * Registered as a property initializer, so it is set up before the fragment is created, as
     * activity-result registration requires. A null result is ignored. Otherwise the returned text
     * goes to teacherNotes when viewModel.isInitialized is true, and to description when it is
     * false.
     */
    private val editorLauncher = registerForActivityResult(ZalnoToContract()) {
        it?.let {
            when {
                viewModel.isInitialized -> viewModel.updateState(viewModel.currentState.copy(teacherNotes = it))
                else -> viewModel.updateState(viewModel.currentState.copy(description = it))
            }
        }
    }

    /**
     * The base class handles the event first. Event types not matched below get no extra handling
     * here.
     */
    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        when (event) {
            is ShowData -> {
                editorLauncher.launch(event.data)
            }
            is ShowDateTime -> {
                // DatePickerDialog counts months from zero, while threeten's Month.value runs from
                // 1 to 12, so March (value 3) is passed as 2. The listener also receives the
                // current hour and minute, so picking a date keeps the time.
                DatePickerDialog(
                    requireContext(),
                    EditLessonDateSetListener(
                        this,
                        event.dateTime.hour,
                        event.dateTime.minute,
                        event.type
                    ),
                    event.dateTime.year,
                    event.dateTime.month.value - 1,
                    event.dateTime.dayOfMonth,
                ).show()
            }
            is DateTimeType -> {
                // Hands the listener the current day, month (still 1-based here) and year, so
                // picking a time keeps the date. The final false shows a 12-hour clock.
                TimePickerDialog(
                    requireContext(),
                    EditLessonTimeSetListener(
                        this,
                        event.dateTime.dayOfMonth,
                        event.dateTime.month.value,
                        event.dateTime.year,
                        event.type,
                    ),
                    event.dateTime.hour,
                    event.dateTime.minute,
                    false
                ).show()
            }
            is SaveSuccessEvent -> {
                // The empty Bundle only signals a successful save to whoever listens on this key.
                // It is sent before navigating back.
                setFragmentResult("KEY_EDIT_LESSON_EXPERIENCE_RESULT", Bundle())
                navigateBack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // define and pass explicit callbacks
            val callbacks = EditFenteRioCallbacks(
                onNavigationButtonClick = BackClickAction(this@EditFenteRioFragment),
                onUrlClick = ShowMessageAction(this@EditFenteRioFragment),
                onEditTitleTextChange = TitleTextChangedHandler(viewModel),
                onEditTeacherNotesClick = TeacherNotesClickFunction(viewModel),
                onEditDescriptionClick = DescriptionClickFunction(viewModel),
                onLinkClick = LinkClickFunction(viewModel),
                onEnabledStartEndDateChange = EnabledStartEndDateHandler(viewModel),
                onStartsDateClick = StartsDateClickedHandler(viewModel),
                onStartsTimeClick = StartsTimeClickedHandler(viewModel),
                onEndsDateClick = EndsDateClickedHandler(viewModel),
                onEndsTimeClick = EndsTimeClickedHandler(viewModel),
                onDoneClick = DoneClickFunction(viewModel),
            )
            // The callbacks are created outside setContent, so recompositions reuse the same
            // handler instances.
            setContent {
                // pass data functions to screen as lambda
                EditLessonScreenContent(
                    fragment = this@EditFenteRioFragment,
                    callbacks = callbacks,
                ).invoke()
            }
        }
    }
}
