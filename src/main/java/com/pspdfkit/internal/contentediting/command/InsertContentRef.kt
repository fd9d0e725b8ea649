/*
 * Describes a content-editing request that inserts a reference to content from a source text block
 * into a destination text block, tagged with the native INSERT_CONTENT_REF command. The
 * constructor arguments are packed into one serializable Input, which the base class pairs with
 * inputSerializer.
 */
package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.customserializer.UUIDSerializer
import com.pspdfkit.internal.contentediting.models.ClusterRange
import com.pspdfkit.internal.contentediting.models.ContentRef
import com.pspdfkit.internal.contentediting.models.ExternalControlState
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.jni.NativeContentEditingCommand
import com.pspdfkit.utils.Size
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * The destination supplies its own id and control state, while the source is named only by id, a
 * global content index and an optional sub-range.
 */
internal class InsertContentRef(
    destTextBlock: TextBlock,
    size: Size,
    cursor: Int? = null,
    srcTextBlockId: UUID,
    globalContentIndex: Int,
    subRangeInSrcTextBlock: ClusterRange? = null,
) : ContentEditingCommandReturningUpdateInfo<InsertContentRef.Input>(destTextBlock, size) {
    @Serializable
    class Input(
        @Serializable(with = UUIDSerializer::class)
        val textBlockId: UUID,
        val externalControlState: ExternalControlState,
        val contentRef: ContentRef,
        val cursor: Int? = null,
    )

    override val nativeCommand: NativeContentEditingCommand
        get() = NativeContentEditingCommand.INSERT_CONTENT_REF
    /**
     * This initializer reads destTextBlock's id and externalControlState at construction time, not
     * when the command runs.
     */
    override val inputParameters = Input(
        textBlockId = destTextBlock.id,
        externalControlState = destTextBlock.externalControlState,
        contentRef = ContentRef(
            sourceTextBlockId = srcTextBlockId,
            globalContentIndex = globalContentIndex,
            subRangeInSrcTextBlock = subRangeInSrcTextBlock,
        ),
        cursor = cursor,
    )
    override val inputSerializer = Input.serializer()
}
