package co.quarira.mobilemanagebac.events.editing.deadline.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable with defaults, so partial payloads deserialize. addAssetIds alone
 * defaults to an empty list rather than null. The assignedStudents property maps to the JSON key
 * assigned_user_ids. Times stay as raw strings and actions as untyped values; nothing here parses
 * or checks them, including how duration relates to the start and end times.
 */
data class DeadlineEntity(
    @JsonFieldName("duration")           val duration: Int? = null,
    @JsonFieldName("end_at")             val endAt: String? = null,
    @JsonFieldName("notes")              val notes: String? = null,
    @JsonFieldName("name")               val name: String? = null,
    @JsonFieldName("all_day")            val allDay: Boolean? = null,
    @JsonFieldName("location")           val location: String? = null,
    @JsonFieldName("id")                 val id: Int? = null,
    @JsonFieldName("location_kind")      val locationKind: String? = null,
    @JsonFieldName("start_at")           val startAt: String? = null,
    @JsonFieldName("actions")            val actions: MutableList<Any>? = null,
    @JsonFieldName("url")                val url: String? = null,
    @JsonFieldName("project_template_id") val projectTemplateId: String? = null,
    @JsonFieldName("deadline_category")  val deadlineCategory: String? = null,
    @JsonFieldName("notify_students")    val notifyStudents: Boolean? = null,
    @JsonFieldName("enable_turnitin")    val enableTurnitin: Boolean? = null,
    @JsonFieldName("enable_dropbox")     val enableDropbox: Boolean? = null,
    @JsonFieldName("dropbox_opening_days") val dropboxOpeningDays: Int? = null,
    @JsonFieldName("add_asset_ids")      val addAssetIds: List<Int>? = emptyList(),
    @JsonFieldName("assigned_user_ids")  val assignedStudents: MutableList<Int>? = null
)
