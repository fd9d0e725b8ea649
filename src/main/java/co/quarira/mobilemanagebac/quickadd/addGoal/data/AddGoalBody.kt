package co.quarira.mobilemanagebac.quickadd.addGoal.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each c_2 value gives the wire key, so renaming a property leaves the serialized field unchanged.
 */
data class AddGoalBody(
    @c_2("title") val title: String,
    @c_2("description") val description: String,
    @c_2("start_date") val startDate: String,
    @c_2("due_date") val dueDate: String
)
