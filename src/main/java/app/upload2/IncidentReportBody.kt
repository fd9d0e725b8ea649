package app.upload2

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wrapped under "chat_incident_report". roomId is nullable, while the message, category and
 * comment are required.
 */
class IncidentReportBody(
    @JsonFieldName("chat_incident_report") private val incidentReport: IncidentReport
) {

    class IncidentReport(
        @JsonFieldName("room_id") private val roomId: Int?,
        @JsonFieldName("message_id") private val messageId: Long,
        @JsonFieldName("category_id") private val categoryId: Int,
        @JsonFieldName("comment") private val comment: String
    )
}
