/*
 * A UI event that carries a document, which the fragment opens as a PDF.
 */
package app.renvotec

import app.base.UiEvent
import co.quarira.mobilemanagebac.submission.data.models.DocumentPreview

class DocumentPreviewEvent(val document: DocumentPreview) : UiEvent
