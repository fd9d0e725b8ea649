/*
 * Gson model for the detailed resource nested inside a feed entry. It covers event timing, group
 * data, colors, labels, actions, body text and attached media. Fields for several resource kinds
 * share this one class, so in a given payload many properties stay null. Every property defaults
 * to null, and the timestamps and colors remain raw strings.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import co.quarira.mobilemanagebac.eventScreen.data.dto.Grades
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "files" maps to the property assets, a list of AssetResponse, so the Kotlin name
 * differs from the wire name. flashCards holds only integers, and grades uses the Grades type from
 * the event screen package.
 */
data class EventResourceResponse(

	@field:SerializedName("end_at")
	val endAt: String? = null,

	@field:SerializedName("group_name")
	val groupName: String? = null,

	@field:SerializedName("fgcolor")
	val fgcolor: String? = null,

	@field:SerializedName("group_type")
	val groupType: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("start_at")
	val startAt: String? = null,

	@field:SerializedName("url")
	val url: String? = null,

	@field:SerializedName("labels")
	val labels: List<LabelsItemResponse>? = null,

	@field:SerializedName("bgcolor")
	val bgcolor: String? = null,

	@field:SerializedName("group_id")
	val groupId: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("all_day")
	val allDay: Boolean? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("gid")
	val gid: String? = null,

	@field:SerializedName("category")
	val category: String? = null,

	@field:SerializedName("actions")
	val actions: List<ActionItemResponse>? = null,

	@field:SerializedName("dropbox_id")
	val dropboxId: Int? = null,

	@field:SerializedName("body")
	val body: String? = null,

	@field:SerializedName("photos")
	val photos: List<PhotosItemResponse>? = null,

	@field:SerializedName("files")
	val assets: List<AssetResponse>? = null,

	@field:SerializedName("preview")
	val preview: PreviewResponse? = null,

	@field:SerializedName("video_preview")
	val videoPreview: String? = null,

	@field:SerializedName("external_url")
	val externalUrl: String? = null,

	@field:SerializedName("flash_cards")
	val flashCards: List<Int>? = null,

	@field:SerializedName("grades")
	val grades: Grades? = null
)
