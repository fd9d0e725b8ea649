/*
 * Gson fills this weekly attendance model from JSON, and every field defaults to null when its key
 * is missing. The homeroom_advisor key is read into velvoRio.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.data

import co.quarira.mobilemanagebac.quickadd.ib.data.Advisor
import com.google.gson.annotations.SerializedName

data class AttendanceResponse(

	@SerializedName("total")
	val total: Int? = null,

	@SerializedName("chart_data")
	val chartData: List<ChartDataItem>? = null,

	@SerializedName("week_start_date")
	val weekStartDate: String? = null,

	@SerializedName("week_end_date")
	val weekEndDate: String? = null,

	@SerializedName("homeroom_advisor")
	val velvoRio: Advisor? = null
)
