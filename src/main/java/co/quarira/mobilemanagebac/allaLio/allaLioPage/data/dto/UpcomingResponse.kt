/*
 * Holds the upcoming-items payload as Gson reads it, with each property bound to the JSON key in
 * its SerializedName, and every property nullable.
 */
package co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import meta.ClassesMeta
import com.google.gson.annotations.SerializedName

data class UpcomingResponse(
    @SerializedName("meta") val meta: ClassesMeta? = null,
    @SerializedName("items") val items: List<Item?>? = null
) {
    /**
     * One upcoming entry, kept by the mapper only when start_at parses and type, name and id are
     * present.
     */
    data class Item(
        @SerializedName("group_name") var groupName: String?,
        @SerializedName("fgcolor") var fgColor: String?,
        @SerializedName("start_at") var startAt: String?,
        @SerializedName("end_at") var endAt: String?,
        @SerializedName("type") var type: String?,
        @SerializedName("url") var url: String?,
        @SerializedName("dropbox_id") var dropboxId: Int?,
        @SerializedName("online_assessment_id") var onlineAssessmentId: Int?,
        @SerializedName("labels") var labels: List<LabelsItemResponse>?,
        @SerializedName("bgcolor") var bgColor: String?,
        @SerializedName("group_id") var groupId: Int?,
        @SerializedName("name") var name: String?,
        @SerializedName("all_day") var allDay: Boolean?,
        @SerializedName("id") var id: Int?,
        @SerializedName("category") var category: String?,
        @SerializedName("actions") var actions: List<UpcomingActions?>?,
        @SerializedName("grades") var grades: Grades?
    ) {
        /**
         * Only assessed reaches the entity, and a missing grades object gives a null assessed
         * value.
         */
        data class Grades(@SerializedName("assessed") var assessed: Boolean?)

        /**
         * Each action is copied field by field into an ActionItemResponse, so a null entry in
         * actions becomes an action whose id, title and url are all null.
         */
        data class UpcomingActions(
            @SerializedName("id") val id: String? = null,
            @SerializedName("title") val title: String? = null,
            @SerializedName("url") val url: String? = null
        )
    }
}
