/*
 * Asks the native content-editing layer to create a text block on one page. The page index is sent
 * inside a serializable Input, and the reply is decoded into a TextBlock. onResultConverted then
 * computes that block's page rectangle from its Instant JSON coordinates, using the stored page
 * size.
 */
package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.ContentEditingCommand
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.jni.NativeContentEditingCommand
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Command to create a text block
 *
 * @property pageSize Size of the page the text block is created on
 */
internal class CreateTextBlock(
    pageIndex: Int,
    val pageSize: Size?
) : ContentEditingCommand<CreateTextBlock.Input, TextBlock>() {

    @Serializable
    class Input(val pageIndex: Int)

    override val nativeCommand: NativeContentEditingCommand
        get() = NativeContentEditingCommand.CREATE_TEXT_BLOCK

    /**
     * Built when the command is constructed, so the page index is fixed for this command.
     */
    override val inputParameters = Input(pageIndex)

    override val inputSerializer: KSerializer<Input> = Input.serializer()

    override val resultDeserializer: KSerializer<TextBlock> = TextBlock.serializer()

    override fun onResultConverted(result: TextBlock, nativeResult: NativeContentEditingResult) {
        result.calculatePageRectFromInstantJsonCoordinates(pageSize)
    }
}
