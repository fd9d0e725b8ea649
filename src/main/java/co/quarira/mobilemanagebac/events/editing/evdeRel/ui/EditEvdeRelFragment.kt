/*
 * Hosts a Compose editing form whose user actions go straight to EditEvdeRelViewModel through an
 * EditEvdeRelCallbacks object, and reacts to the one-shot UiEvents that view model emits. Those
 * events make it show pick lists, date and time pickers, the rich text editor, Zoom authorization
 * or a URL, or pop the back stack. Picker and editor results flow back into the view model. Back
 * presses are turned into FlagEvent(true), so leaving with unsaved changes raises a cancel dialog
 * instead of closing. The lateinit managers must be set by inject() before any event that uses
 * them arrives.
 */
package co.quarira.mobilemanagebac.events.editing.evdeRel.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelUiState
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import co.quarira.rte.editor.ui.ZalnoToContract
import fragments.BaseViewModelFragment
import app.lesson.location.ClearEditStateAction
import app.lesson.location.ResetEditFlowAction
import app.lesson.location.DateSetListener
import app.lesson.location.FenteRioCardContent
import app.lesson.location.TimeSetListener
import app.lesson.location.UnitSelectionContent
import app.ui2.TimeZoneParser
import dialogs.DialogComposeManager
import app.util.extension.hideKeyboard
import kotlinx.collections.immutable.toImmutableList
import navigation2.NavTransition
import app.evderel.viewmodel.FlagEvent
import app.evderel.viewmodel.FenteRioEvent
import app.evderel.viewmodel.ResetEvent
import app.evderel.viewmodel.RichTextEditorDataEvent
import app.evderel.viewmodel.CancelEvent
import app.evderel.viewmodel.DateTimeTypeEvent
import app.evderel.viewmodel.UpdateDateTimeTypeEvent
import app.evderel.viewmodel.UnitListEvent
import app.evderel.viewmodel.UrlNavigationEvent
import app.evderel.viewmodel.TextEvent
import editonlinelesson.EditEvdeRelFragmentInjector
import zoom.ZoomAuthManager
import app.evderel.viewmodel.checkZoomPairingAfterRedirection
import app.evderel.viewmodel.onEditNotes
import app.evderel.viewmodel.runZoomPairingFlow
import kotlinx.coroutines.launch

class EditEvdeRelFragment : BaseViewModelFragment<EditEvdeRelViewModel, EditEvdeRelUiState>() {

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires; a null result leaves the notes unchanged.
     */
    val editorLauncher = registerForActivityResult(ZalnoToContract()) { html: String? ->
        html?.let { viewModel.onNotesChanged(html) }
    }

    override val viewModel: EditEvdeRelViewModel by viewModels()

    /**
     * Filled only by inject(); touching any of these before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogComposeManager: DialogComposeManager
    lateinit var zoomAuthManager: ZoomAuthManager
    lateinit var timeZoneParser: TimeZoneParser

    /** Injects this screen's own members (dialogs, Zoom, dates) once, through its component entry. */
    override fun inject() {
        // The inherited injected flag makes repeated inject() calls a no-op.
        if (!injected) {
            injected = true
            (generatedComponent() as EditEvdeRelFragmentInjector).injectEditEvdeRelFragment(this)
        }
    }

    override fun handleEvent(event: UiEvent) {
        // Base handling runs first, so shared events are still processed before the
        // screen-specific cases.
        super.handleEvent(event)
        when (event) {
            is FlagEvent -> {
                val flag = event.enabled
                val vm = viewModel
                val state = vm.state
                // Unsaved changes: ask before leaving when requested, otherwise close directly
                if (state.wasChanged) {
                    // Trace: a back press sends FlagEvent(true); with wasChanged true the dialog
                    // opens, while FlagEvent(false) or an unchanged form sends ResetEvent and pops
                    // the back stack.
                    if (flag) {
                        // copy keeps every other field and only raises the dialog flag.
                        vm.setState(state.copy(showCancelDialog = true))
                    } else {
                        vm.sendEvent(ResetEvent)
                    }
                } else {
                    vm.sendEvent(ResetEvent)
                }
            }
            is CancelEvent -> {
                hideKeyboard()
                viewModel.onSaveClick()
            }
            is ResetEvent -> findNavController().popBackStack()
            is TextEvent -> zoomAuthManager.authorize(activityRouter, context, event.text)
            is UnitListEvent -> {
                val units = event.unitList
                // An empty list shows nothing, so the tap has no visible effect.
                if (units.isNotEmpty()) {
                    // Arguments are title, clear-button label, clear action, items, fragment
                    // manager, then a lambda that draws each row.
                    dialogComposeManager.showDialog(
                        getString(R.string.unit),
                        getString(R.string.clear),
                        ClearEditStateAction(this),
                        units.toImmutableList(),
                        childFragmentManager,
                    ) { unit, dialog ->
                        UnitSelectionContent(event.unit, this@EditEvdeRelFragment, unit, dialog)
                    }
                }
            }
            is FenteRioEvent -> {
                val items = event.fenteRioList
                if (items.isNotEmpty()) {
                    dialogComposeManager.showDialog(
                        getString(R.string.lesson_experience),
                        getString(R.string.clear),
                        ResetEditFlowAction(this),
                        items,
                        childFragmentManager,
                    ) { item, dialog ->
                        FenteRioCardContent(this@EditEvdeRelFragment, item, event.fenteRio, dialog, 0)
                    }
                }
            }
            is DateTimeTypeEvent -> {
                val dateTime = event.dateTime
                DatePickerDialog(
                    requireContext(),
                    DateSetListener(this, dateTime.hour, dateTime.minute, event.type),
                    dateTime.year,
                    dateTime.month.value - 1,
                    dateTime.dayOfMonth,
                ).show()
            }
            is UpdateDateTimeTypeEvent -> {
                val dateTime = event.dateTime
                TimePickerDialog(
                    requireContext(),
                    TimeSetListener(this, dateTime.dayOfMonth, dateTime.month.value, dateTime.year, event.type),
                    dateTime.hour,
                    dateTime.minute,
                    false,
                ).show()
            }
            is UrlNavigationEvent -> {
                // When flag is set the screen closes instead of opening the URL.
                if (event.flag) {
                    findNavController().popBackStack()
                } else {
                    openUrl(event.url, NavTransition.REPLACE)
                }
            }
            is RichTextEditorDataEvent -> {
                // Focus is cleared before the editor opens so no field keeps focus behind it.
                view?.clearFocus()
                editorLauncher.launch(event.data)
            }
            else -> Unit // no-op
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val vm = viewModel

            // Arguments are positional, so their order must match the EditEvdeRelCallbacks
            // constructor; swapping two lambdas of the same type would still compile but route
            // actions to the wrong handler. The two suspend actions are wrapped in
            // vm.scope.launch.
            val callbacks = EditEvdeRelCallbacks(
                vm::onCancel,
                vm::onAdd,
                vm::onTitleChanged,
                vm::onUnitSpinnerClick,
                vm::onFenteRioClick,
                vm::onStartsDateClick,
                vm::onStartsTimeClick,
                vm::onEndsDateClick,
                vm::onEndsTimeClick,
                vm::onLessonLocationChanged,
                vm::onCustomLocationUrlChanged,
                { vm.scope.launch { vm.runZoomPairingFlow() } },
                vm::onLevelsSLChanged,
                vm::onLevelsHLChanged,
                { vm.scope.launch { vm.onEditNotes() } },
                vm::onStudentChatChanged,
                vm::onStudentNotesChanged,
                vm::onQuestionsChanged,
                vm::onNotificationsChanged,
                vm::onDiscardCancel,
                vm::onDiscardConfirm,
            )

            setContent {
                AppTheme {
                    // EditEvdeRelComposableLambda returns a composable that is invoked right away.
                    EditEvdeRelComposableLambda(this@EditEvdeRelFragment, callbacks)()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel
        // isLoaded works as a one-shot flag: it is cleared before launching the check, so later
        // resumes do not repeat the Zoom pairing check.
        if (vm.isLoaded) {
            vm.isLoaded = false
            vm.scope.launch { vm.checkZoomPairingAfterRedirection() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the callback is removed with the view; being enabled, it
        // takes every back press and routes it through FlagEvent(true).
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.sendEvent(FlagEvent(true))
            }
        })
    }
}
