/*
 * Gson model of one deadline, with each property tied to a snake_case JSON key through
 * SerializedName. Every field is nullable with a default, so a key missing from the JSON leaves
 * that default in place. Start and end times stay raw strings, and nothing here parses them.
 */
package co.quarira.mobilemanagebac.events.editing.deadline.data

import com.google.gson.annotations.SerializedName

/**
 * addAssetIds defaults to an empty list, unlike the null defaults of the other fields.
 * assignedStudents reads and writes the key assigned_user_ids. Because actions is a list of Any,
 * Gson fills it with generic values such as Double or LinkedTreeMap. Gson's default settings leave
 * null fields out of the JSON it writes.
 */
data class DeadlineEntity(
    @SerializedName("duration")           val duration: Int? = null,
    @SerializedName("end_at")             val endAt: String? = null,
    @SerializedName("notes")              val notes: String? = null,
    @SerializedName("name")               val name: String? = null,
    @SerializedName("all_day")            val allDay: Boolean? = null,
    @SerializedName("location")           val location: String? = null,
    @SerializedName("id")                 val id: Int? = null,
    @SerializedName("location_kind")      val locationKind: String? = null,
    @SerializedName("start_at")           val startAt: String? = null,
    @SerializedName("actions")            val actions: MutableList<Any>? = null,
    @SerializedName("url")                val url: String? = null,
    @SerializedName("project_template_id") val projectTemplateId: String? = null,
    @SerializedName("deadline_category")  val deadlineCategory: String? = null,
    @SerializedName("notify_students")    val notifyStudents: Boolean? = null,
    @SerializedName("enable_turnitin")    val enableTurnitin: Boolean? = null,
    @SerializedName("enable_dropbox")     val enableDropbox: Boolean? = null,
    @SerializedName("dropbox_opening_days") val dropboxOpeningDays: Int? = null,
    @SerializedName("add_asset_ids")      val addAssetIds: List<Int>? = emptyList(),
    @SerializedName("assigned_user_ids")  val assignedStudents: MutableList<Int>? = null
)
