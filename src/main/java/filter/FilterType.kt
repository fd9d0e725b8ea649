package filter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.quarira.mobilemanagebac.R

/**
 * @param titleRes - the resource of the title text.
 * @param iconRes - the resource of the icon.
 * @param apiPath - the URL path segment for the API.
 * */
enum class FilterType(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val apiPath: String,
) {
    /**
     * apiPath is the segment sent to the API, so renaming an entry does not change the request but
     * editing the string does.
     */
    ASSESSMENT_TASK(R.string.filter_type_assessment, R.drawable.vector_edit, "tasks"),
    EVENT(R.string.filter_type_events, R.drawable.vector_location, "events"),
    DEADLINE(R.string.filter_type_deadline, R.drawable.vector_clock_line, "deadlines"),
    ONLINE_LESSON(R.string.filter_type_online_lessons, R.drawable.vector_calendar, "lessons"),
}
