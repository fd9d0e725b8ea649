/*
 * A UI event whose only payload is a single document preview.
 */
package roster.action

import app.base.UiEvent
import co.quarira.mobilemanagebac.submission.data.models.DocumentPreview

class DocumentPreviewHolder(
    val document: DocumentPreview
) : UiEvent
