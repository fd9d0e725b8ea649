package co.quarira.mobilemanagebac.events.editing.event.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON leave null values
 * rather than failing. Each property maps to the snake_case key in its JsonFieldName. Only url is
 * readable from outside the class. assignedStudents is stored under "assigned_user_ids".
 */
data class EventEntity(

    @JsonFieldName("duration"           ) private val duration              : Int?             = null,
    @JsonFieldName("end_at"             ) private val endAt                 : String?             = null,
    @JsonFieldName("notes"              ) private val notes                 : String?             = null,
    @JsonFieldName("name"               ) private val name                  : String?             = null,
    @JsonFieldName("all_day"            ) private val  allDay               : Boolean?             = null,
    @JsonFieldName("location"           ) private val location              : String?          = null,
    @JsonFieldName("id"                 ) private val id                    : Int?             = null,
    @JsonFieldName("location_kind"      ) private val locationKind          : String?             = null,
    @JsonFieldName("start_at"           ) private val startAt               : String?             = null,
    @JsonFieldName("actions"            ) private val  actions               : List<Any>?             = null,
    @JsonFieldName("url"                ) val url                   : String?             = null,
    @JsonFieldName("category_id"        ) private val  categoryId            : Int?             = null,
    @JsonFieldName("add_asset_ids"      ) private val  addAssetIds           : List<Int>?          = null,
    @JsonFieldName("notify_students"    ) private val  notifyStudents        : Boolean?             = null,
    @JsonFieldName("assigned_user_ids"  ) private val  assignedStudents      : List<Int>?          = null,

    )
