/*
 * Builds an IncidentReportBody from the reported user id, which may be null, the message id, the
 * reason code and the description, and sends it through createIncidentReport.
 */
package app.chat.repository

import app.upload2.IncidentReportBody

internal class SendReportLambda(private val repository: ChatRepository, private val reportedUserId: Int?, private val reportedMessageId: Long, private val reasonCode: Int, private val description: String) {
    suspend operator fun invoke() = repository.chatApi.createIncidentReport(IncidentReportBody(
        IncidentReportBody.IncidentReport(
            reportedUserId,
            reportedMessageId,
            reasonCode,
            description
        )
    ))
}
