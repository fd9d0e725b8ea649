package co.quarira.mobilemanagebac.quickadd.addGoal.data

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName value gives the wire key, so renaming a property leaves the serialized field unchanged.
 */
data class AddGoalBody(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("due_date") val dueDate: String
)
