/*
 * Runs the native AVAILABLE_FACES content-editing command. The command takes no input, so Unit is
 * sent using Unit's own serializer, and the native result is decoded into FaceListEntry values.
 */
package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.ContentEditingCommand
import com.pspdfkit.internal.contentediting.models.FaceListEntry
import com.pspdfkit.internal.jni.NativeContentEditingCommand
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class AvailableFaces : ContentEditingCommand<Unit, List<FaceListEntry>>() {

    override val nativeCommand = NativeContentEditingCommand.AVAILABLE_FACES

    override val inputParameters = Unit

    override val inputSerializer: SerializationStrategy<Unit> = Unit.serializer()

    /**
     * The reply is decoded as a list, so it must be an array of entries; an empty array gives an
     * empty list.
     */
    override val resultDeserializer: DeserializationStrategy<List<FaceListEntry>> =
        ListSerializer(FaceListEntry.serializer())
}
