/*
 * One attendance chart slice read by Gson, with every field nullable.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.data

import com.google.gson.annotations.SerializedName

data class ChartDataItem(

	@SerializedName("color")
	val color: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("y")
	val y: Int? = null,

	@SerializedName("status_code")
	val statusCode: Int? = null,

	@SerializedName("selected")
	val selected: Boolean? = null
) {
	companion object {
		/**
		 * statusCode value for present; statusCode may be null, so comparisons must allow for
		 * that.
		 */
		const val STATUS_CODE_PRESENT = 1
	}
}
