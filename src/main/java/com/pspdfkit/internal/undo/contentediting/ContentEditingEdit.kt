package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.undo.PageEdit
import java.util.UUID

/**
 * Abstract base class for all undo/redo edits in the content editing context.
 */
internal abstract class ContentEditingEdit(pageIndex: Int = 0, val textBlockId: UUID) : PageEdit(pageIndex)
