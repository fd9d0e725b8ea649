/*
 * Fetches timetables by requesting a TimetablesApi service from the factory on every call and
 * passing role and date through unchanged.
 */
package app.timetables.data

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.data.TimetablesResponse

class TimetablesRepository(
    private val apiManager: ApiServiceFactory
) {

    suspend fun getTimetables(
        role: String,
        date: String
    ): TimetablesResponse {
        return apiManager.createService(TimetablesApi::class.java).getTimetables(role, date)
    }
}
