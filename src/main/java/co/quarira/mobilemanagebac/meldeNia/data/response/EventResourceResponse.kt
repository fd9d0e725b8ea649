package co.quarira.mobilemanagebac.meldeNia.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import co.quarira.mobilemanagebac.eventScreen.data.dto.Grades
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable with null defaults, so any key may be missing from a response. The
 * Kotlin names mostly mirror the JSON keys, except that assets is read from the "files" key, so
 * renaming either side changes which data lands here. Dates such as startAt and endAt stay raw
 * strings and are not parsed here.
 */
data class EventResourceResponse(

	@field:JsonFieldName("end_at")
	val endAt: String? = null,

	@field:JsonFieldName("group_name")
	val groupName: String? = null,

	@field:JsonFieldName("fgcolor")
	val fgcolor: String? = null,

	@field:JsonFieldName("group_type")
	val groupType: String? = null,

	@field:JsonFieldName("type")
	val type: String? = null,

	@field:JsonFieldName("start_at")
	val startAt: String? = null,

	@field:JsonFieldName("url")
	val url: String? = null,

	@field:JsonFieldName("labels")
	val labels: List<LabelsItemResponse>? = null,

	@field:JsonFieldName("bgcolor")
	val bgcolor: String? = null,

	@field:JsonFieldName("group_id")
	val groupId: Int? = null,

	@field:JsonFieldName("name")
	val name: String? = null,

	@field:JsonFieldName("all_day")
	val allDay: Boolean? = null,

	@field:JsonFieldName("id")
	val id: Int? = null,

	@field:JsonFieldName("gid")
	val gid: String? = null,

	@field:JsonFieldName("category")
	val category: String? = null,

	@field:JsonFieldName("actions")
	val actions: List<ActionItemResponse>? = null,

	@field:JsonFieldName("dropbox_id")
	val dropboxId: Int? = null,

	@field:JsonFieldName("body")
	val body: String? = null,

	@field:JsonFieldName("photos")
	val photos: List<PhotosItemResponse>? = null,

	@field:JsonFieldName("files")
	val assets: List<AssetResponse>? = null,

	@field:JsonFieldName("preview")
	val preview: PreviewResponse? = null,

	@field:JsonFieldName("video_preview")
	val videoPreview: String? = null,

	@field:JsonFieldName("external_url")
	val externalUrl: String? = null,

	@field:JsonFieldName("flash_cards")
	val flashCards: List<Int>? = null,

	@field:JsonFieldName("grades")
	val grades: Grades? = null
)
