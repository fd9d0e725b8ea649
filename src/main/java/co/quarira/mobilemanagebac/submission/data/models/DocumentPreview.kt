/*
 * Holds a document id, its token and an optional callback string.
 */
package co.quarira.mobilemanagebac.submission.data.models

data class DocumentPreview(
    val documentId: String,
    val token: String,
    val callback: String?,
)
