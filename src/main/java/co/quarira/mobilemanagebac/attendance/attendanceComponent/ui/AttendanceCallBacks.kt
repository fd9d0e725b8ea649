/*
 * Collects the attendance screen's event handlers in one value: fourteen lambdas plus the student
 * profile dialog's callbacks. Each lambda is invoked with the item, category, label or scroll
 * index involved, if any.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.ui

import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceCategory
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceItem
import co.quarira.mobilemanagebac.portfolio.timeline.browseStudentProfilePortfolio.StudentProfileDialogCallbacks

/**
 * As a data class, two instances are equal only when every lambda is the same object, because
 * lambdas compare by identity.
 */
data class AttendanceCallBacks(
    val onSwipeRefresh: () -> Unit,
    val onSearchQueryChange: (String) -> Unit,
    val onScrollList: (Int) -> Unit,
    val onMarkAllAs: () -> Unit,
    val onSearchClear: () -> Unit,
    val onMoreClick: (AttendanceItem) -> Unit,
    val onCategoriesClick: (AttendanceItem, AttendanceCategory) -> Unit,
    val onPreviousDateClick: () -> Unit,
    val onNextDateClick: () -> Unit,
    val onDateClick: () -> Unit,
    val onAvatarClick: (AttendanceItem) -> Unit,
    val onCommentClick: (AttendanceItem) -> Unit,
    val onPeriodClick: (label: String) -> Unit,
    val studentProfileDialogCallbacks: StudentProfileDialogCallbacks,
    val onConfigureClassPeriod: () -> Unit,
)
