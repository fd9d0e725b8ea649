package co.quarira.mobilemanagebac.events.editing.event.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON leave null values
 * rather than failing. Each property maps to the snake_case key in its SerializedName. Only url is
 * readable from outside the class. assignedStudents is stored under "assigned_user_ids".
 */
data class EventEntity(

    @SerializedName("duration"           ) private val duration              : Int?             = null,
    @SerializedName("end_at"             ) private val endAt                 : String?             = null,
    @SerializedName("notes"              ) private val notes                 : String?             = null,
    @SerializedName("name"               ) private val name                  : String?             = null,
    @SerializedName("all_day"            ) private val  allDay               : Boolean?             = null,
    @SerializedName("location"           ) private val location              : String?          = null,
    @SerializedName("id"                 ) private val id                    : Int?             = null,
    @SerializedName("location_kind"      ) private val locationKind          : String?             = null,
    @SerializedName("start_at"           ) private val startAt               : String?             = null,
    @SerializedName("actions"            ) private val  actions               : List<Any>?             = null,
    @SerializedName("url"                ) val url                   : String?             = null,
    @SerializedName("category_id"        ) private val  categoryId            : Int?             = null,
    @SerializedName("add_asset_ids"      ) private val  addAssetIds           : List<Int>?          = null,
    @SerializedName("notify_students"    ) private val  notifyStudents        : Boolean?             = null,
    @SerializedName("assigned_user_ids"  ) private val  assignedStudents      : List<Int>?          = null,

    )
