/*
 * Runs the homeroom screen in Compose. It turns the view model's UI events into navigation,
 * dialogs and rich-text editor launches, and passes their results back to the view model.
 * onCreateView wires view-model methods into callback objects for HomeroomContent. User actions
 * reach the view model, which emits UiEvents that handleEvent dispatches. Results from other
 * destinations return through the listeners in registerResultListeners and through editorLauncher.
 * Screen state lives in viewModel.uiState, which this fragment reads and replaces with setUiState.
 */
package co.quarira.mobilemanagebac.homeroom.ui

import actionmenu.ActionMenuItems
import analytics.AnalyticsEvent
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import attendance.MarkAllAsEvent
import attendance.OpenAttendanceCommentEvent
import attendance.SelectDateEvent
import attendance.ShowAttendanceDialogEvent
import attendancedialog.AttendanceItemEditor
import attendancedialog.AttendanceOptionsDialog
import browser.PageOpener
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceItem
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.TermSet
import co.quarira.mobilemanagebac.attendance.attendanceComponent.ui.AttendanceCallBacks
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.homeroom.advisoryComments.ui.AdvisoryCommentsCallBacks
import co.quarira.mobilemanagebac.homeroom.viewModel.HomeroomUiState
import co.quarira.mobilemanagebac.homeroom.viewModel.HomeroomViewModel
import co.quarira.mobilemanagebac.portfolio.timeline.browseStudentProfilePortfolio.StudentProfileDialogCallbacks
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import co.quarira.mobilemanagebac.school.domain.model.Program
import co.quarira.rte.editor.ui.EditorResultContract
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import common.NavigationRequest
import common.composeView
import dagger.hilt.android.AndroidEntryPoint
import datepicker.DatePickerEvent
import dialogs.DialogComposeManager
import event.AdvisoryCommentEditEvent
import event.OpenUrlEvent
import fragmentresult.setFragmentResultListener
import javax.inject.Inject
import listener.DateSelectionListener
import app.base.UiEvent
import org.threeten.bp.LocalDate
import parsing.parseIntOrNull
import portfolio.StudentPortfolioEvent
import app.base.BaseComposeFragment
import screen.HomeroomContent
import timber.log.Timber
import ui.ProgramTermFilterEvent

/**
 * Also acts as a DateSelectionListener, so the native date picker below and other callers can push
 * a new date into the same path.
 */
@AndroidEntryPoint
class HomeroomFragment : BaseComposeFragment<HomeroomViewModel, HomeroomUiState>(), DateSelectionListener {

    /**
     * Scoped to this fragment, so every callback built in onCreateView and every result listener
     * talks to the same instance.
     */
    override val viewModel: HomeroomViewModel by viewModels()

    /**
     * Filled by Hilt when the fragment is attached; it backs all Compose dialogs shown here.
     */
    @Inject
    lateinit var dialogComposeManager: DialogComposeManager

    /**
     * Stores the date first and then rebuilds the action menu, so the rebuild runs after the date
     * has been updated.
     */
    override fun onDateSelected(date: LocalDate) {
        viewModel.setSelectedDate(date)
        viewModel.updateActionMenu()
    }

    /**
     * Each listener fires only for a result set under the same key string by the destination. The
     * with(viewModel) block lets the bodies use uiState, setUiState and the other view-model
     * members directly.
     */
    override fun registerResultListeners() {
        with (viewModel) {
            // Only a result that is an ActionItemResponse with a non-null url opens a page; any
            // other result is ignored.
            setFragmentResultListener("KEY_DIALOG_ACTION_MENU") { _, bundle ->
                (bundle["KEY_DIALOG_ACTION_MENU"] as? ActionItemResponse)?.url?.let { url ->
                    PageOpener.openPage(this@HomeroomFragment, url)
                }
            }
            // Receives the choice from the ProgramTermFilter destination opened in handleEvent.
            setFragmentResultListener("KEY_RESULT_PROGRAM_TERM_FILTER") { _, bundle ->
                val selectedProgram = bundle["KEY_CHOSEN_PROGRAM"] as? Program
                // If the list is absent or not a List, it falls back to empty, so the state never
                // holds a null list.
                val termSetList = bundle["KEY_TERM_SET_LIST"] as? List<TermSet> ?: emptyList()
                val selectedTermSet = bundle["KEY_CHOSEN_TERM_SET"] as? TermSet
                val selectedTerm = bundle["KEY_CHOSEN_TERM"] as? TermItem
                // Both a term set and a term are required; if either is missing, the whole result
                // is dropped, including any program choice.
                if (selectedTermSet != null && selectedTerm != null) {
                    // Only apply the filter when the term, term set or programme actually changed
                    if (selectedTerm.id != uiState.chosenTerm?.id ||
                        selectedTermSet.id != uiState.chosenTermSet?.id ||
                        selectedProgram?.uid != getProgramId()
                    ) {
                        // Example: the state holds term 5 and the result brings term 5 with the
                        // same term set and program, so nothing changes; if the result brings term
                        // 6, all four values are replaced at once.
                        setUiState(
                            uiState.copy(
                                termSetList = termSetList,
                                chosenTermSet = selectedTermSet,
                                chosenTerm = selectedTerm,
                                chosenProgram = selectedProgram
                            )
                        )
                        // A null program still clears chosenProgram in the state, but
                        // onProgramChosen is only called for a real program, here with false where
                        // the filter dialog path passes true.
                        if (selectedProgram != null) {
                            onProgramChosen(selectedProgram, false)
                        }
                    }
                }
            }
            // The attendance comment screen returns the edited item; an item with no category is
            // dropped, otherwise updateAttendance runs with true as its third argument.
            setFragmentResultListener("KEY_RESULT_ATTENDANCE_COMMENT") { _, bundle ->
                bundle.getParcelable<AttendanceItem>("KEY_RESULT_ATTENDANCE_COMMENT")?.let { item ->
                    item.category?.let { updateAttendance(item, it, true) }
                }
            }
        }
    }

    /**
     * The base handling runs first, and event types not listed below fall through with no effect.
     */
    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        when (event) {
            is AdvisoryCommentEditEvent -> {
                // The edit is logged to analytics before the editor opens; the edited text comes
                // back to editorLauncher.
                analyticTrackingManager.track(AnalyticsEvent.ATTENDANCE_ADVISORY_COMMENT_EDIT)
                editorLauncher.launch(event.editorInput)
            }
            is ProgramTermFilterEvent -> {
                analyticTrackingManager.track(AnalyticsEvent.ATTENDANCE_ADVISORY_COMMENT_FILTER)
                with (event) {
                    // Sends the current filter state to the filter destination, whose choice comes
                    // back to the KEY_RESULT_PROGRAM_TERM_FILTER listener.
                    findNavController().navigate(
                        NavigationRequest(
                            destinationId = R.id.ProgramTermFilter,
                            arguments = bundleOf(
                                "KEY_PROGRAM_LIST" to programList,
                                "KEY_CHOSEN_PROGRAM" to chosenProgram,
                                "KEY_TERM_SET_LIST" to termSetList,
                                "KEY_CHOSEN_TERM" to chosenTerm,
                                "KEY_CHOSEN_DATE" to date,
                                "KEY_CHOSEN_TERM_SET" to chosenTermSet
                            )
                        )
                    )
                }
            }
            is ShowAttendanceDialogEvent -> {
                // Picking a category updates that student straight away. The comment action
                // dismisses the dialog first, so it is gone before the view model handles the
                // click.
                dialogComposeManager.show(childFragmentManager, "dialog", false) { dialog ->
                    AttendanceOptionsDialog(
                        event.attendanceItem,
                        dialog,
                        event.categories,
                        event.selectedCategory,
                        { category -> viewModel.updateAttendance(event.attendanceItem, category) },
                        {
                            dialog.dismiss()
                            viewModel.onCommentClick(event.attendanceItem)
                        }
                    )
                }
            }
            is DatePickerEvent -> {
                with(event.date) {
                    // Example: for a date in March, month.value is 3, so 2 is passed; the callback
                    // gets 2 back and adds 1 to rebuild March.
                    DatePickerDialog(
                        requireContext(),
                        { _, year, monthOfYear, dayOfMonth ->
                            onDateSelected(LocalDate.of(year, monthOfYear + 1, dayOfMonth))
                        },
                        // DatePickerDialog expects a zero-based month
                        year, month.value - 1, dayOfMonth
                    )
                }.show()
            }
            is SelectDateEvent -> {
                (parentFragment as? DateSelectionListener)?.onDateSelected(event.date)
            }
            is MarkAllAsEvent -> {
                // Picking a category closes the list and applies that category through
                // setAttendanceState.
                dialogComposeManager.show(
                    fragmentManager = childFragmentManager,
                    title = getString(R.string.mark_all_as),
                    items = event.categories.toImmutableList(),
                    itemContent = { category, dialog ->
                        AttendanceItemEditor(
                            category,
                            dialog,
                            { selectedCategory ->
                                dialog.dismiss()
                                viewModel.setAttendanceState(selectedCategory)
                            },
                            false
                        )
                    }
                )
            }
            is OpenAttendanceCommentEvent -> {
                // The comment screen gets the categories and the item; its edited item returns to
                // the KEY_RESULT_ATTENDANCE_COMMENT listener.
                val bundle = bundleOf(
                    "KEY_CATEGORIES_LIST" to event.categories,
                    "KEY_ATTENDANCE_ITEM" to event.attendanceItem,
                )
                findNavController().navigate(
                    NavigationRequest(
                        destinationId = R.id.AttendanceCommentFragment,
                        arguments = bundle
                    )
                )
            }
            is StudentPortfolioEvent -> {
                // The student id is sent as a String under "student_id"; the name and program uid
                // are passed as they are.
                val bundle = bundleOf(
                    "student_id" to event.studentId.toString(),
                    "KEY_STUDENT_NAME" to event.studentName,
                    "KEY_PROGRAM_UID" to event.programUid
                )
                findNavController().navigate(
                    NavigationRequest(
                        destinationId = R.id.StudentPortfolioTimelineFragment,
                        arguments = bundle
                    )
                )
            }
        }
    }

    /**
     * Registered in a property initializer, so the launcher exists before the fragment is created,
     * as the Activity Result API requires. A null text means the editor closed without a result.
     */
    private val editorLauncher =
        registerForActivityResult(EditorResultContract()) { text: String? ->
            if (text == null) return@registerForActivityResult
            with(viewModel) {
                // The comment being edited is kept in the view model; if it is gone, the returned
                // text is dropped.
                val item = selectedAdvisoryComment ?: return@registerForActivityResult
                val termId = uiState.chosenTerm?.id
                // The program id must parse as an Int; a null or non-numeric id blocks the save.
                val programUid = parseIntOrNull(getProgramId())
                val userId = item.user?.id

                // All three ids are needed to save. If any is missing, the ids are only logged at
                // debug level and the edited text is not saved.
                if (termId != null && programUid != null && userId != null) {
                    saveAdvisoryComment(termId, programUid, userId, text, item)
                } else {
                    Timber.d("TermId $termId, programUid $programUid, userId $userId")
                }
            }
        }

    /**
     * Builds fresh callback objects each time the view is created; the phone and back handlers
     * here do nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val studentDialogCallbacks = StudentProfileDialogCallbacks(
            onPhoneClick = {  },
            onNavigateBackClick = {  },
            onBrowseProfileClick = viewModel::onStudentProfileClick,
            onEmailLongClick = viewModel::onEmailLongClick,
            onBrowsePortfolioClick = viewModel::onStudentPortfolioClick,
            onDialogDismiss = viewModel::onStudentDialogDismiss,
        )
        val attendanceCallbacks = AttendanceCallBacks(
            onDateClick = viewModel::onDateClick,
            onUpdate = viewModel::updateAttendance,
            onScrollList = viewModel::onScrollList,
            onSearchClear = viewModel::onSearchClear,
            onAvatarClick = viewModel::onAvatarClick,
            onCommentClick = viewModel::onCommentClick,
            onMoreClick = viewModel::onMoreClick,
            onMarkAllAs = viewModel::onMarkAllAs,
            onSearchQueryChange = viewModel::onSearchQueryChange,
            onNextDateClick = viewModel::onNextDateClick,
            onPreviousDateClick = viewModel::onPreviousDateClick,
            onSwipeRefresh = viewModel::onAttendanceSwipeRefresh,
            onPhoneClick = {  },
            studentProfileDialogCallbacks = studentDialogCallbacks,
            onNavigateBackClick = {  },
        )
        // Link clicks open a page directly from the fragment, while URL clicks go out as an
        // OpenUrlEvent through the view model.
        val advisoryCommentsCallbacks = AdvisoryCommentsCallBacks(
            onWebViewCreate = viewModel::onWebViewCreated,
            onEditClick = viewModel::onAdvisoryEditClick,
            onSwipeRefresh = viewModel::onAdvisorySwipeRefresh,
            onLinkClick = { PageOpener.openPage(this@HomeroomFragment, it) },
            cachedWebView = viewModel::getCachedWebView,
            onUrlClick = { _, url -> viewModel.sendEvent(OpenUrlEvent(url)) }
        )
        // The attendance filter is handled here with a dialog, while the advisory-comments filter
        // and the other actions go to the view model.
        val homeroomCallback = HomeroomCallBacks(
            onTabClick = viewModel::onTabClick,
            onBackClick = { findNavController().navigateUp() },
            onRetryClick = viewModel::loadData,
            onAttendanceFilterClick = ::onHomeRoomFilterClick,
            onAdvisoryCommentsFilterClick = viewModel::onAdvisoryCommentsFilterClick,
            attendanceCallBacks = attendanceCallbacks,
            advisoryCommentsCallBacks = advisoryCommentsCallbacks,
            onAttendanceMoreClick = ::onMoreClick
        )
        // The Compose tree reads viewModel.uiState directly, so calls to setUiState are shown on
        // screen.
        return composeView(requireContext()) {
            HomeroomContent(
                uiState = viewModel.uiState,
                callbacks = homeroomCallback,
            )
        }
    }

    /**
     * Lists the programs from the current state; the choice goes to onProgramChosen with true,
     * where the filter-result path passes false.
     */
    private fun onHomeRoomFilterClick() {
        dialogComposeManager.showFilter(
            fragmentManager = childFragmentManager,
            title = getString(R.string.select_programme),
            programList = viewModel.uiState.programList.toPersistentList()
        ) {
            viewModel.onProgramChosen(it, true)
        }
    }

    /**
     * Skips navigation when the fragment is not attached to its activity. The items are built from
     * the state's action items and the selected tab, and the chosen item returns through the
     * KEY_DIALOG_ACTION_MENU listener.
     */
    private fun onMoreClick() {
        if (isAdded) {
            findNavController().navigate(
                NavigationRequest(
                    destinationId = R.id.actionDialogActionMenu,
                    arguments = bundleOf(
                        "ARG_ITEMS" to ActionMenuItems.build(viewModel.uiState.actionItems, viewModel.selectedTab),
                        "ARG_CANCELABLE" to true
                    )
                )
            )
        }
    }
}
