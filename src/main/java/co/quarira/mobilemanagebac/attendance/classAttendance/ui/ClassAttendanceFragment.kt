/*
 * Hosts the class attendance Compose screen and turns the view model's UI events into dialogs, a
 * date picker and navigation. onCreateView connects each screen action to a fragment or view model
 * method. onEvent then reacts to the events the view model emits. registerResultListeners takes
 * results from the action menu and the comment screen and passes them back to the view model. The
 * view model's reloadOnResume flag is the state they share: the action menu result sets it and
 * onResume reads it.
 */
package co.quarira.mobilemanagebac.attendance.classAttendance.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import attendancecomponents.AttendanceCategoryItem
import attendancecomponents.AttendanceOptionsDialog
import attendanceevents.ShowDatePicker
import attendancemodel.OpenAttendanceComment
import attendancemodel.ShowAttendanceOptionsDialog
import attendancemodel.ShowMarkAllDialog
import classmenu.ContextActionMenuDialogFragment
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceItem
import co.quarira.mobilemanagebac.attendance.attendanceComponent.ui.AttendanceCallBacks
import co.quarira.mobilemanagebac.attendance.classAttendance.viewModel.ClassAttendanceUiState
import co.quarira.mobilemanagebac.attendance.classAttendance.viewModel.ClassAttendanceViewModel
import co.quarira.mobilemanagebac.base.events.ShowClassMenu
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.portfolio.timeline.browseStudentProfilePortfolio.StudentProfileDialogCallbacks
import datepicker.DateSelectionListener
import dialogs.DialogComposeManager
import kotlinx.collections.immutable.toImmutableList
import links.LinkNavigator
import app.base.UiEvent
import org.threeten.bp.LocalDate
import portfolio.OpenStudentPortfolio
import app.base.BaseComposeFragment
import screens.ClassAttendanceScreen
import navigation.NavigationAction
import util.createComposeView

class ClassAttendanceFragment : BaseComposeFragment<ClassAttendanceViewModel, ClassAttendanceUiState>(),
    DateSelectionListener {

    /**
     * Fragment-scoped view model, also exposed to the base class through viewModelInstance.
     */
    private val viewModel by viewModels<ClassAttendanceViewModel>()

    /**
     * One manager opens both the attendance options dialog and the mark-all dialog, each in
     * childFragmentManager.
     */
    var dialogComposeManager = DialogComposeManager()

    /**
     * Opens the action menu with the screen's action items followed by the view model's additional
     * actions. It navigates only while the fragment is attached. The chosen item comes back as the
     * KEY_DIALOG_ACTION_MENU fragment result.
     */
    private fun onMoreClick() {
        if (isAdded) findNavController().navigate(
            NavigationAction(
                R.id.actionDialogActionMenu,
                bundleOf(
                    "ARG_ITEMS" to viewModel.uiState.actionItems + viewModel.additionalActions,
                    "ARG_CANCELABLE" to true
                )
            )
        )
    }

    // Reloads once the attendance settings have been opened.
    override fun onResume() {
        super.onResume()
        if (viewModel.reloadOnResume) viewModel.loadData()
    }

    /**
     * Called by the date picker's callback and forwards the date to the view model.
     */
    override fun onDateSelected(date: LocalDate) {
        viewModel.onDateSelected(date)
    }

    override fun onEvent(event: UiEvent) {
        // The base class handles the event first, then this fragment handles the types it knows.
        // Other event types fall through with no effect here.
        super.onEvent(event)

        when(event) {
            is ShowClassMenu -> {
                ContextActionMenuDialogFragment(this, event).show()
            }

            is ShowAttendanceOptionsDialog -> {
                // Choosing a category updates that student's attendance. The comment action closes
                // the dialog first, then passes the comment click to the view model.
                dialogComposeManager.show(childFragmentManager, "dialog", false) { dialog ->
                    AttendanceOptionsDialog(
                        event.attendanceItem,
                        dialog,
                        event.categories,
                        event.actions,
                        { category -> viewModel.updateAttendance(event.attendanceItem, category) },
                        {
                            dialog.dismiss()
                            viewModel.onCommentClick(event.attendanceItem)
                        }
                    )
                }
            }

            is ShowDatePicker -> {
                val date = event.date
                // DatePickerDialog counts months from 0, while LocalDate counts them from 1. March
                // (value 3) is passed in as 2, and a picked 2 becomes March again through month +
                // 1.
                DatePickerDialog(
                    requireContext(),
                    { _, year, month, dayOfMonth ->
                        onDateSelected(LocalDate.of(year, month + 1, dayOfMonth))
                    },
                    date.year,
                    date.month.value - 1,
                    date.dayOfMonth
                ).show()
            }

            is ShowMarkAllDialog -> {
                // Lists each category with the "mark all as" title. Selecting one applies it to
                // every student through markAllAs and then closes the dialog.
                dialogComposeManager.show(
                    title = getString(R.string.mark_all_as),
                    items = event.categories.toImmutableList(),
                    fragmentManager = childFragmentManager
                ) { item, dialog ->
                    AttendanceCategoryItem(
                        item,
                        dialog,
                        { selected ->
                            viewModel.markAllAs(selected)
                            dialog.dismiss()
                        }
                    )
                }
            }

            is OpenAttendanceComment -> {
                // Passes the categories and the item to the comment screen. Results under
                // KEY_RESULT_ATTENDANCE_COMMENT are handled in registerResultListeners.
                findNavController().navigate(
                    NavigationAction(
                        R.id.AttendanceCommentFragment,
                        bundleOf(
                            "KEY_CATEGORIES_LIST" to event.categories,
                            "KEY_ATTENDANCE_ITEM" to event.attendanceItem
                        )
                    )
                )
            }

            is OpenStudentPortfolio -> {
                findNavController().navigate(
                    NavigationAction(
                        R.id.StudentPortfolioTimelineFragment,
                        bundleOf(
                            "student_id" to event.studentId.toString(),
                            "KEY_STUDENT_NAME" to event.studentName,
                            "KEY_PROGRAM_UID" to event.programUid
                        )
                    )
                )
            }
        }
    }

    override val viewModelInstance: ClassAttendanceViewModel
        get() = viewModel

    override fun registerResultListeners() {
        // If the result is not an ActionItemResponse, the safe cast gives null and nothing
        // happens. A non-null url opens as a link. Separately, the "attendance_settings" action
        // sets reloadOnResume so the next onResume reloads the data.
        setFragmentResultListener("KEY_DIALOG_ACTION_MENU") { _, bundle ->
            val bundleData = bundle.getParcelable<Parcelable>("KEY_DIALOG_ACTION_MENU") as? ActionItemResponse
            bundleData?.url?.let {
                LinkNavigator.open(this, it)
            }
            if (bundleData?.action == "attendance_settings") {
                viewModel.reloadOnResume = true
            }
        }
        setFragmentResultListener("KEY_RESULT_ATTENDANCE_COMMENT") { _, bundle ->
            val item =
                bundle.getParcelable<AttendanceItem>("KEY_RESULT_ATTENDANCE_COMMENT")
            val category = item?.category
            // Updates only when both the returned item and its category are present. It skips
            // scrolling, unlike the update from the options dialog.
            if (item != null && category != null) viewModel.updateAttendance(
                attendanceItem = item,
                category = category,
                ignoreScrolling = true
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The top-level more action opens the fragment's action menu, while the list's more action
        // goes to the view model's onMoreClick. The two empty lambdas make those student profile
        // actions do nothing.
        val callbacks = ClassAttendanceCallBacks(
            ::onMoreClick,
            { findNavController().navigateUp() },
            viewModel::onClassMenu,
            AttendanceCallBacks(
                viewModel::onSwipeRefresh,
                viewModel::onSearchQueryChange,
                viewModel::onScrollList,
                viewModel::onMarkAllAs,
                viewModel::onSearchClear,
                viewModel::onMoreClick,
                viewModel::updateAttendance,
                viewModel::onPreviousDateClick,
                viewModel::onNextDateClick,
                viewModel::onDateClick,
                viewModel::onAvatarClick,
                viewModel::onCommentClick,
                viewModel::onPeriodClick,
                StudentProfileDialogCallbacks(
                    viewModel::onStudentPortfolioClick,
                    viewModel::onStudentProfileClick,
                    { },
                    viewModel::onStudentDialogDismiss,
                    viewModel::onEmailLongClick,
                    { }
                ),
                viewModel::onConfigureClassPeriod
            )
        )
        // The screen draws from viewModel.uiState and sends every user action through the
        // callbacks built above.
        return createComposeView(requireContext()) {
            ClassAttendanceScreen(viewModel.uiState, callbacks)
        }
    }
}
