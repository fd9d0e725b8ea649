package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.ContentEditingCommand
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.UpdateInfo
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size
import kotlinx.serialization.KSerializer

/**
 * Content editing command that returns an [UpdateInfo] instance, which is then applied to the edited text block.
 *
 * @param InputType Type of the input parameters object for this command.
 * @property textBlock Text block to be edited.
 * @property pageSize Size of the page that the text block belongs to.
 */
internal abstract class ContentEditingCommandReturningUpdateInfo<InputType>(
    val textBlock: TextBlock,
    val pageSize: Size?
) : ContentEditingCommand<InputType, UpdateInfo>() {

    override val resultDeserializer: KSerializer<UpdateInfo> = UpdateInfo.serializer()

    /**
     * The result is not just returned. It is applied to the edited block, so the block reflects
     * the native update as soon as the command's result is converted.
     */
    override fun onResultConverted(result: UpdateInfo, nativeResult: NativeContentEditingResult) {
        // The page size is passed through even when it is null, and setNewUpdateInfo decides how
        // to handle a missing size.
        textBlock.setNewUpdateInfo(result, pageSize)
    }
}
