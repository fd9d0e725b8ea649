package com.pspdfkit.internal.contentediting.models

import com.pspdfkit.utils.PageRect
import com.pspdfkit.utils.Size
import java.util.UUID

/**
 * Page rect and text are read through updateInfo rather than cached, so they follow its current
 * values.
 */
internal abstract class TextBlockBase {
    /** Unique ID of the TextBlock.  */
    abstract val id: UUID

    /** Current state of the TextBlock.  */
    abstract val state: TextBlockStateBase

    /** Update action information of the TextBlock.  */
    abstract val updateInfo: UpdateInfoBase

    /** Whether this block is going to be deleted or not.  */
    @Transient
    var isDeleted: Boolean = false

    /** The stored pageSize to compute the TextBlock bounds.  */
    @Transient
    private var pageSize: Size? = null

    /** Returns [PageRect] of the TextBlock.  */
    val pageRect: PageRect
        get() = updateInfo.pageRect

    /** Returns text of the TextBlock.  */
    val text: String
        get() = updateInfo.text

    /**
     * Calculates page rect from InstantJSON coordinates.
     *
     * When [pageSize] is null, the last stored page size is used; if none was stored, nothing happens.
     *
     * @param pageSize Current size of the page.
     */
    fun calculatePageRectFromInstantJsonCoordinates(pageSize: Size?) {
        // Elvis chain picks the argument first, then the page size stored by an earlier call; if
        // neither exists the method returns before touching updateInfo, so the page rect stays as
        // it was.
        val usePageSize = pageSize ?: this.pageSize ?: return
        // Stored so a later call with null can recompute against the same page; transient, so it
        // is never serialized with the block.
        this.pageSize = usePageSize
        updateInfo.calculatePageRectFromInstantJsonCoordinates(usePageSize, state)
    }

    /** Returns length of the text.  */
    fun getTextLength(): Int = text.length

    /** Whether the block's alignment is begin or justified.  */
    val isLeftAligned: Boolean
        get() = state.getAlignment() == Alignment.BEGIN || state.getAlignment() == Alignment.JUSTIFIED
}
