package co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import meta.ClassesMeta
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so a body missing "meta" or "items" still
 * deserializes; the mappers treat absent items as an empty list.
 */
data class UpcomingResponse(
    @JsonFieldName("meta") val meta: ClassesMeta? = null,
    @JsonFieldName("items") val items: List<Item?>? = null
) {
    /**
     * All fields are nullable because the mapper, not the parser, decides which items are usable:
     * it drops any item lacking a parseable start_at, type, name or id.
     */
    data class Item(
        @JsonFieldName("group_name") var groupName: String?,
        @JsonFieldName("fgcolor") var fgColor: String?,
        @JsonFieldName("start_at") var startAt: String?,
        @JsonFieldName("end_at") var endAt: String?,
        @JsonFieldName("type") var type: String?,
        @JsonFieldName("url") var url: String?,
        @JsonFieldName("dropbox_id") var dropboxId: Int?,
        @JsonFieldName("online_assessment_id") var onlineAssessmentId: Int?,
        @JsonFieldName("labels") var labels: List<LabelsItemResponse>?,
        @JsonFieldName("bgcolor") var bgColor: String?,
        @JsonFieldName("group_id") var groupId: Int?,
        @JsonFieldName("name") var name: String?,
        @JsonFieldName("all_day") var allDay: Boolean?,
        @JsonFieldName("id") var id: Int?,
        @JsonFieldName("category") var category: String?,
        @JsonFieldName("actions") var actions: List<UpcomingActions?>?,
        @JsonFieldName("grades") var grades: Grades?
    ) {
        /**
         * A null "assessed" is passed through as null, not false, so callers can tell unknown from
         * not assessed.
         */
        data class Grades(@JsonFieldName("assessed") var assessed: Boolean?)

        /**
         * Each action is copied field by field into an ActionItemResponse; a null action becomes
         * one with all fields null.
         */
        data class UpcomingActions(
            @JsonFieldName("id") val id: String? = null,
            @JsonFieldName("title") val title: String? = null,
            @JsonFieldName("url") val url: String? = null
        )
    }
}
