/*
 * Models a timetable JSON response for Gson: a schedule of days, each holding its periods, plus a
 * list of attendance excusals. Every property and every list element is nullable with a null
 * default, so a missing key or a JSON null leaves the value null, and callers must check before
 * use. Only the excusal types are Parcelable, so an excusal with its parent and student can be put
 * into an Intent or Bundle, while the schedule types cannot.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

data class TimetablesResponse(

	@field:SerializedName("schedule") val schedule: List<ScheduleItem?>? = null,
	@field:SerializedName("attendance_excusals") val attendanceExcusals: List<AttendanceExcusalsItem?>? = null
){
    /**
     * Parcelize generates the Parcelable code from the constructor properties, so the nested
     * Parent and Student must be Parcelable too, or the generated writer will not compile.
     */
    @Parcelize
    data class AttendanceExcusalsItem(

		@field:SerializedName("date") val date: String? = null,
		@field:SerializedName("end_date") val endDate: String? = null,
		@field:SerializedName("duration") val duration: Int? = null,
		@field:SerializedName("parent") val parent: Parent? = null,
		@field:SerializedName("student") val student: Student? = null,
		@field:SerializedName("created_at") val createdAt: String? = null,
		@field:SerializedName("comment") val comment: String? = null,
		@field:SerializedName("id") val id: Int? = null
	) : Parcelable {
        @Parcelize
        data class Parent(

			@field:SerializedName("full_name") val fullName: String? = null,
			@field:SerializedName("role") val role: String? = null,
			@field:SerializedName("initials") val initials: String? = null,
			@field:SerializedName("id") val id: Int? = null,
			@field:SerializedName("photo_url") val photoUrl: String? = null
		) : Parcelable

        @Parcelize
        data class Student(

			@field:SerializedName("full_name") val fullName: String? = null,
			@field:SerializedName("role") val role: String? = null,
			@field:SerializedName("initials") val initials: String? = null,
			@field:SerializedName("id") val id: Int? = null,
			@field:SerializedName("photo_url") val photoUrl: String? = null
		) : Parcelable

    }

    /**
     * Dates and times here stay as raw strings, so any parsing or ordering is left to the code
     * that reads them.
     */
    data class ScheduleItem(

		@field:SerializedName("date") val date: String? = null,
		@field:SerializedName("periods") val periods: List<PeriodsItem?>? = null,
		@field:SerializedName("rotation_day") val rotationDay: Int? = null
	){
        data class PeriodsItem(

			@field:SerializedName("absolute_start_time") val absoluteStartTime: String? = null,
			@field:SerializedName("start_time") val startTime: String? = null,
			@field:SerializedName("period") val period: Int? = null,
			@field:SerializedName("background_colors") val backgroundColors: List<String?>? = null,
			@field:SerializedName("subject_name") val subjectName: String? = null,
			@field:SerializedName("end_time") val endTime: String? = null,
			@field:SerializedName("absolute_end_time") val absoluteEndTime: String? = null,
			@field:SerializedName("type") val type: PeriodType? = null,
			@field:SerializedName("border_color") val borderColor: String? = null,
			@field:SerializedName("class_id") val classId: Int? = null,
			@field:SerializedName("teacher") val teacher: Teacher? = null,
			@field:SerializedName("location") val location: String? = null,
			@field:SerializedName("grade_name") val gradeName: String? = null,
			@field:SerializedName("upcoming_info") val upcomingInfo: UpcomingInfo? = null,
			@field:SerializedName("icon") val icon: String? = null
		) {

            /**
             * Holds the same fields as the excusal Parent and Student, but it is a separate type
             * and is not Parcelable, so it cannot be passed through a Bundle as it stands.
             */
            data class Teacher(

				@field:SerializedName("full_name") val fullName: String? = null,
				@field:SerializedName("role") val role: String? = null,
				@field:SerializedName("initials") val initials: String? = null,
				@field:SerializedName("id") val id: Int? = null,
				@field:SerializedName("photo_url") val photoUrl: String? = null
			)

            /**
             * Constants map to the lowercase wire strings given by SerializedName; a type string
             * outside these three has no matching constant, so readers of type must allow for it
             * being null.
             */
            enum class PeriodType{
                @SerializedName("homeroom")
                HOMEROOM,
                @SerializedName("lesson")
                LESSON,
                @SerializedName("custom")
                CUSTOM
            }



            /**
             * count is nullable, so an absent value is not the same as zero.
             */
            data class UpcomingInfo(

				@field:SerializedName("count") val count: Int? = null,
				@field:SerializedName("icon") val icon: String? = null
			)

        }

    }

}
