/*
 * Loads homeroom and class attendance for the view model's role and formattedDate, then folds both
 * results into the view model's state. The homeroom result goes through processResult and also
 * sets the advisor details, while the class result only updates the weekly category on success.
 */
package attendance.viewmodel

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.VelvoRio
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LoadAttendanceCoroutine(private val viewModel: AttendanceViewModel) {
    suspend fun run() {
        // coroutineScope makes run return only after both async children finish; an exception
        // escaping either child cancels the other and is rethrown from run.
        coroutineScope {
            with(viewModel) {
                // A null role name becomes an empty string, which both requests then receive.
                val role = rolesManager.getRoleName().orEmpty()
                // Both requests run in parallel; results are applied one after the other.
                val homeroomAttendanceDeferred = async { executeRequest { attendanceRepository.getHomeroomAttendance(role, formattedDate) } }
                val classesAttendanceDeferred = async { executeRequest { attendanceRepository.getClassesAttendance(role, formattedDate) } }

                processResult(
                    homeroomAttendanceDeferred.await(),
                    onSuccess = {
                        state = state.copy(
                            homeroom = attendanceCategoryMapper.toAttendanceCategory(it),
                            velvoRio = it.velvoRio?.run {
                                // A missing advisor leaves velvoRio null; missing fields
                                // become empty strings.
                                VelvoRio(
                                    initials = initials.orEmpty(),
                                    photoUrl = photoUrl.orEmpty(),
                                    fullName = fullName.orEmpty(),
                                    mobilePhone = "m: ${mobilePhoneNumber.orEmpty()}",
                                    email = email.orEmpty()
                                )
                            }
                        )
                    }
                )
                // Each copy reads the current state, so the weekly update keeps the homeroom and
                // advisor values set just above.
                classesAttendanceDeferred.await().doOnSuccess {
                    state = state.copy(weekly = attendanceCategoryMapper.toAttendanceCategory(it))
                }
            }
        }
    }
}
