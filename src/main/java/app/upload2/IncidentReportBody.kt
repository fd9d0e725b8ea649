/*
 * Gson body for a chat incident report, nesting room id, message id, category id and a comment
 * under "chat_incident_report"; only roomId may be null.
 */
package app.upload2

import com.google.gson.annotations.SerializedName

class IncidentReportBody(
    @SerializedName("chat_incident_report") private val incidentReport: IncidentReport
) {

    class IncidentReport(
        @SerializedName("room_id") private val roomId: Int?,
        @SerializedName("message_id") private val messageId: Long,
        @SerializedName("category_id") private val categoryId: Int,
        @SerializedName("comment") private val comment: String
    )
}
