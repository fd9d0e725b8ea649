package attendance.viewmodel

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.VelvoRio
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LoadAttendanceCoroutine(private val viewModel: AttendanceViewModel) {
    suspend fun run() {
        // coroutineScope waits for both requests; one throwing cancels the other.
        coroutineScope {
            with(viewModel) {
                // A null role is sent as an empty string.
                val role = userPreferences.role.orEmpty()
                // Both requests run in parallel; results are applied one after the other.
                val homeroomAttendanceDeferred = async { repository.homeroomAttendance(role, formattedDate) }
                val classesAttendanceDeferred = async { repository.classesAttendance(role, formattedDate) }

                processResult(
                    homeroomAttendanceDeferred.await(),
                    doSuccess = {
                        state = state.copy(
                            homeroomAttendance = mapper.map(it),
                            velvoRio = it.velvoRio?.run {
                                // A missing advisor leaves velvoRio null; missing fields
                                // become empty strings.
                                VelvoRio(
                                    initials = initials.orEmpty(),
                                    photoUrl = photoUrl.orEmpty(),
                                    fullName = fullName.orEmpty(),
                                    phoneNumber = "m: ${mobilePhoneNumber.orEmpty()}",
                                    email = email.orEmpty()
                                )
                            }
                        )
                    }
                )
                // The classes result is awaited only after the homeroom result is applied, so its
                // state change lands second; it copies the state then current and keeps the
                // homeroom fields. A failure here leaves state unchanged.
                classesAttendanceDeferred.await().doOnSuccess {
                    state = state.copy(classesAttendance = mapper.map(it))
                }
            }
        }
    }
}
