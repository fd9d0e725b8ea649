package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so a key absent from the JSON decodes as null, not as an error;
 * callers must null-check each level, including null entries inside the lists.
 */
data class TimetablesResponse(

	@field:JsonFieldName("schedule") val schedule: List<ScheduleItem?>? = null,
	@field:JsonFieldName("attendance_excusals") val attendanceExcusals: List<AttendanceExcusalsItem?>? = null
){
    /**
     * Dates and createdAt stay raw strings here, so any parsing and time zone handling happen
     * where they are read.
     */
    @Parcelize
    data class AttendanceExcusalsItem(

		@field:JsonFieldName("date") val date: String? = null,
		@field:JsonFieldName("end_date") val endDate: String? = null,
		@field:JsonFieldName("duration") val duration: Int? = null,
		@field:JsonFieldName("parent") val parent: Parent? = null,
		@field:JsonFieldName("student") val student: Student? = null,
		@field:JsonFieldName("created_at") val createdAt: String? = null,
		@field:JsonFieldName("comment") val comment: String? = null,
		@field:JsonFieldName("id") val id: Int? = null
	) : Parcelable {
        /**
         * Parent, Student and Teacher carry the same five fields but are separate types, so a
         * change to one is not applied to the others.
         */
        @Parcelize
        data class Parent(

			@field:JsonFieldName("full_name") val fullName: String? = null,
			@field:JsonFieldName("role") val role: String? = null,
			@field:JsonFieldName("initials") val initials: String? = null,
			@field:JsonFieldName("id") val id: Int? = null,
			@field:JsonFieldName("photo_url") val photoUrl: String? = null
		) : Parcelable

        @Parcelize
        data class Student(

			@field:JsonFieldName("full_name") val fullName: String? = null,
			@field:JsonFieldName("role") val role: String? = null,
			@field:JsonFieldName("initials") val initials: String? = null,
			@field:JsonFieldName("id") val id: Int? = null,
			@field:JsonFieldName("photo_url") val photoUrl: String? = null
		) : Parcelable

    }

    /**
     * One entry per date; periods may be null or empty for a day with no lessons.
     */
    data class ScheduleItem(

		@field:JsonFieldName("date") val date: String? = null,
		@field:JsonFieldName("periods") val periods: List<PeriodsItem?>? = null,
		@field:JsonFieldName("rotation_day") val rotationDay: Int? = null
	){
        /**
         * Times come in two forms, startTime/endTime and absoluteStartTime/absoluteEndTime, both
         * kept as unparsed strings.
         */
        data class PeriodsItem(

			@field:JsonFieldName("absolute_start_time") val absoluteStartTime: String? = null,
			@field:JsonFieldName("start_time") val startTime: String? = null,
			@field:JsonFieldName("period") val period: Int? = null,
			@field:JsonFieldName("background_colors") val backgroundColors: List<String?>? = null,
			@field:JsonFieldName("subject_name") val subjectName: String? = null,
			@field:JsonFieldName("end_time") val endTime: String? = null,
			@field:JsonFieldName("absolute_end_time") val absoluteEndTime: String? = null,
			@field:JsonFieldName("type") val type: PeriodType? = null,
			@field:JsonFieldName("border_color") val borderColor: String? = null,
			@field:JsonFieldName("class_id") val classId: Int? = null,
			@field:JsonFieldName("teacher") val teacher: Teacher? = null,
			@field:JsonFieldName("location") val location: String? = null,
			@field:JsonFieldName("grade_name") val gradeName: String? = null,
			@field:JsonFieldName("upcoming_info") val upcomingInfo: UpcomingInfo? = null,
			@field:JsonFieldName("icon") val icon: String? = null
		) {

            data class Teacher(

				@field:JsonFieldName("full_name") val fullName: String? = null,
				@field:JsonFieldName("role") val role: String? = null,
				@field:JsonFieldName("initials") val initials: String? = null,
				@field:JsonFieldName("id") val id: Int? = null,
				@field:JsonFieldName("photo_url") val photoUrl: String? = null
			)

            /**
             * Constants map to the lowercase wire strings given by JsonFieldName; a type string
             * outside these three has no matching constant, so readers of type must allow for it
             * being null.
             */
            enum class PeriodType{
                @JsonFieldName("homeroom")
                HOMEROOM,
                @JsonFieldName("lesson")
                LESSON,
                @JsonFieldName("custom")
                CUSTOM
            }



            data class UpcomingInfo(

				@field:JsonFieldName("count") val count: Int? = null,
				@field:JsonFieldName("icon") val icon: String? = null
			)

        }

    }

}
