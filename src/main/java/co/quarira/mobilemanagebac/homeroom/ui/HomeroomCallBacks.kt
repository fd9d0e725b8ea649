/*
 * Groups the homeroom screen's event handlers into one value: screen-level actions plus the
 * attendance and advisory-comments component bundles.
 */
package co.quarira.mobilemanagebac.homeroom.ui

import co.quarira.mobilemanagebac.attendance.attendanceComponent.ui.AttendanceCallBacks
import co.quarira.mobilemanagebac.homeroom.advisoryComments.ui.AdvisoryCommentsCallBacks
import homeroomtab.HomeroomTab

/**
 * Data-class equality compares each lambda by reference, so fresh lambdas make unequal instances.
 */
internal data class HomeroomCallBacks(
    // HomeroomScreen
    val onTabClick: (HomeroomTab) -> Unit,
    val onBackClick: () -> Unit,
    val onSwipeRefresh: () -> Unit,
    val onAttendanceFilterClick: () -> Unit,
    val onAttendanceMoreClick: () -> Unit,
    val onAdvisoryCommentsFilterClick: () -> Unit,
    //  Component CallBacks
    val attendanceCallBacks: AttendanceCallBacks,
    val advisoryCommentsCallBacks: AdvisoryCommentsCallBacks,
)
