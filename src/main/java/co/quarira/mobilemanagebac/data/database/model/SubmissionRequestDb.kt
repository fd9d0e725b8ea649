/*
 * Carries one file submission's request id, file, event and dropbox; only notificationId can be
 * reassigned after creation.
 */
package co.quarira.mobilemanagebac.data.database.model

import java.util.UUID

data class SubmissionRequestDb(
    val requestId: UUID,
    val fileName: String,
    val fileUriPath: String,
    val eventName: String,
    val dropboxId: Int,
    val studentId: Int?,
    var notificationId: Int?,
)
