/*
 * Fetches attendance through an AttendanceApi that the ApiServiceFactory creates on every call.
 * Each method passes role and date through unchanged and returns the response; any exception from
 * the call propagates to the caller.
 */
package app.attendance

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.data.AttendanceResponse

class AttendanceRepository(private val networkManager: ApiServiceFactory) {

    suspend fun getHomeroomAttendance(role: String, date: String): AttendanceResponse {
        return networkManager.createService(AttendanceApi::class.java).fetchHomeroomAttendance(role, date)
    }

    suspend fun getClassesAttendance(role: String, date: String): AttendanceResponse {
        return networkManager.createService(AttendanceApi::class.java).fetchClassesAttendance(role, date)
    }
}
