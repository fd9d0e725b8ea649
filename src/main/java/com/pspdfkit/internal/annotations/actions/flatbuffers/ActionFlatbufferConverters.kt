/*
 * Converts PDF actions between the public action classes and FlatBuffers tables. Reading takes an
 * Action table, converts its sub-actions recursively first, then picks a concrete class from the
 * numeric type code. Writing runs the other way: it serializes the sub-actions and any strings
 * before opening the parent table, because the builder cannot nest objects. Both directions share
 * numeric codes for action types, trigger events and destination types, so the read and write
 * mappings must stay in step. Additional actions attach one action per trigger event to an
 * annotation. Entries whose action kind cannot be converted are dropped.
 */
@file:JvmName("ActionFlatbufferConverters")

package com.pspdfkit.internal.annotations.actions.flatbuffers

import android.util.Pair
import com.pspdfkit.annotations.actions.Action as PdfAction
import com.pspdfkit.annotations.actions.ActionAccessors
import com.pspdfkit.annotations.actions.AnnotationTriggerEvent
import com.pspdfkit.annotations.actions.RenditionAction.RenditionActionType
import com.pspdfkit.annotations.actions.UriAction
import com.pspdfkit.document.DestinationType
import com.pspdfkit.internal.annotations.actions.AdditionalActions
import com.pspdfkit.internal.fbs.Action
import com.pspdfkit.internal.fbs.ActionType
import com.pspdfkit.internal.fbs.AnnotationAction
import com.pspdfkit.internal.fbs.AnnotationProperties
import com.pspdfkit.internal.fbs.GoToAction
import com.pspdfkit.internal.fbs.GoToEmbeddedAction
import com.pspdfkit.internal.fbs.GoToRemoteAction
import com.pspdfkit.internal.fbs.HideAction
import com.pspdfkit.internal.fbs.JavaScriptAction
import com.pspdfkit.internal.fbs.LaunchAction
import com.pspdfkit.internal.fbs.NamedAction
import com.pspdfkit.internal.fbs.RenditionAction
import com.pspdfkit.internal.fbs.ResetFormAction
import com.pspdfkit.internal.fbs.RichMediaExecuteAction
import com.pspdfkit.internal.fbs.SubmitFormAction
import com.pspdfkit.internal.fbs.URIAction
import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Table
import com.pspdfkit.utils.PdfLog

private const val LOG_TAG = "PSPDF.ActFlatbuffConvs"

/**
 * Builds the trigger-to-action map stored on an annotation's properties. Returns null rather than
 * an empty map when the table has no entries, so callers can treat null as no additional actions.
 * An entry is skipped when its action cannot be converted, so the map may end up with fewer
 * entries than actionsCount, or with none.
 */
internal fun readAdditionalActions(properties: AnnotationProperties): AdditionalActions? {
    val actionsCount = properties.additionalActionsLength()
    if (actionsCount == 0) {
        return null
    }
    val actionsMap = AdditionalActions(actionsCount)
    for (i in 0 until actionsCount) {
        // A null table entry or an action that cannot be converted yields null, and the loop moves
        // on. An unknown trigger code instead throws from toAnnotationTriggerEvent and aborts the
        // whole read.
        val additionalAction = properties.additionalActions(i).toAdditionalAction() ?: continue
        actionsMap.setAction(additionalAction.first, additionalAction.second)
    }
    return actionsMap
}

/**
 * Turns one FlatBuffers action table into the matching public action. Returns null for a null
 * table or an unsupported type code. Sub-actions are converted recursively before the parent so
 * they can be passed to each constructor, which rebuilds chains of any depth.
 */
internal fun Action?.toAction(): PdfAction? {
    if (this == null) {
        return null
    }

    // Stays null when the table has no sub-actions. Otherwise it holds only the sub-actions that
    // converted: for example, three entries where one has an unsupported type give a list of two.
    var subActions: ArrayList<PdfAction>? = null
    if (this.subActionsLength() != 0) {
        subActions = ArrayList(this.subActionsLength())
        for (i in 0 until this.subActionsLength()) {
            this.subActions(i).toAction()?.let { action ->
                subActions!!.add(action)
            }
        }
    }
    // The codes matched below are the ones toFbsActionType writes, for example 6 for a URI action
    // and 14 for a JavaScript action. Each code appears once, so the order of branches does not
    // matter.
    val type = this.type()
    return when (type) {
        1.toShort() -> {
            // Only the page index is read back; the destination type, rectangle and zoom written
            // by toFbsActionOffset are not used to build the result.
            val pageIndex = this.typeSafeAction(GoToAction()).pageIndex()
            com.pspdfkit.annotations.actions.GoToAction(pageIndex.toInt(), subActions)
        }
        2.toShort() -> {
            val action = this.typeSafeAction(GoToRemoteAction())
            val pdfPath = action.relativePath()
            val pageIndex = action.pageIndex()
            com.pspdfkit.annotations.actions.GoToRemoteAction(pdfPath, pageIndex.toInt(), subActions)
        }
        3.toShort() -> {
            val action = this.typeSafeAction(GoToEmbeddedAction())
            // An openWhere of 0 is read as opening in a new window, the inverse of the byte
            // written in toFbsActionOffset.
            ActionAccessors.createGoToEmbeddedAction(
                action.relativePath(),
                action.pageIndex().toInt(),
                action.openWhere() == 0.toByte(),
                subActions,
            )
        }
        6.toShort() -> {
            val uri = this.typeSafeAction(URIAction()).uri()
            UriAction(uri, subActions)
        }
        4.toShort() -> {
            val uri = this.typeSafeAction(LaunchAction()).filePath()
            com.pspdfkit.annotations.actions.LaunchAction(uri, subActions)
        }
        10.toShort() -> {
            val fbsNamedActionType = this.typeSafeAction(NamedAction()).namedAction()
            // Maps the stored named-action value to the public named action type through the
            // shared converter, the inverse of the mapping used when writing.
            val type = NamedActionFlatbufferConverters.pdfNamedActionTypeToNamedActionType(fbsNamedActionType)
            com.pspdfkit.annotations.actions.NamedAction(type, subActions)
        }
        // Hide, reset-form and submit-form actions go through the toAction overloads that take the
        // typed table together with the converted sub-actions.
        9.toShort() -> toAction(this.typeSafeAction(HideAction()), subActions)
        12.toShort() -> toAction(this.typeSafeAction(ResetFormAction()), subActions)
        11.toShort() -> toAction(this.typeSafeAction(SubmitFormAction()), subActions)
        14.toShort() -> {
            val uri = this.typeSafeAction(JavaScriptAction()).script()
            com.pspdfkit.annotations.actions.JavaScriptAction(uri, subActions)
        }
        16.toShort() -> {
            val action = this.typeSafeAction(RenditionAction())
            val typeCode = action.operationType()
            // Converts the stored operation code into the public rendition type; the target
            // annotation is passed by its PDF object number.
            val type = RenditionActionType.fromValue(typeCode)
            ActionAccessors.createRenditionAction(
                type,
                action.annotationReference().objectNumber(),
                action.javaScript(),
                subActions,
            )
        }
        19.toShort() -> {
            val action = this.typeSafeAction(RichMediaExecuteAction())
            val command = action.command()
            ActionAccessors.createRichMediaExecuteAction(
                command.pdfRichMediaActionTypeToActionType(),
                action.annotationReference().objectNumber(),
                subActions,
            )
        }
        // Import-data actions are built from their sub-actions alone; no other field of the table
        // is read.
        13.toShort() -> ActionAccessors.createImportDataAction(subActions)
        else -> {
            // The generated name table is used only to make the log message readable. Returning
            // null drops the action, and callers skip it.
            val actionTypeName = ActionType.name(type.toInt())
            PdfLog.e(LOG_TAG, "Unsupported action type: $actionTypeName")
            null
        }
    }
}

/**
 * Pairs an entry's trigger event with its converted action. Returns null for a missing entry or an
 * action that cannot be converted, so readAdditionalActions skips it.
 */
private fun AnnotationAction?.toAdditionalAction(): Pair<AnnotationTriggerEvent, PdfAction>? {
    // Retrieve both the trigger type and the action.
    if (this == null) {
        return null
    }

    // The trigger is decoded before the action, so an unknown trigger code throws even when the
    // action itself would have converted.
    val triggerType = this.triggerEvent().toAnnotationTriggerEvent()
    val action = this.action().toAction() ?: return null

    return Pair(triggerType, action)
}

/**
 * Decodes a stored trigger code; for example, 3 becomes MOUSE_UP. This table must stay the exact
 * inverse of toFbsTriggerEvent, and any code outside 0 to 12 throws IllegalStateException.
 */
private fun Short.toAnnotationTriggerEvent(): AnnotationTriggerEvent {
    return when (this) {
        0.toShort() -> AnnotationTriggerEvent.CURSOR_ENTERS
        1.toShort() -> AnnotationTriggerEvent.CURSOR_EXITS
        2.toShort() -> AnnotationTriggerEvent.MOUSE_DOWN
        3.toShort() -> AnnotationTriggerEvent.MOUSE_UP
        4.toShort() -> AnnotationTriggerEvent.RECEIVE_FOCUS
        5.toShort() -> AnnotationTriggerEvent.LOOSE_FOCUS
        6.toShort() -> AnnotationTriggerEvent.PAGE_OPENED
        7.toShort() -> AnnotationTriggerEvent.PAGE_CLOSED
        8.toShort() -> AnnotationTriggerEvent.PAGE_VISIBLE
        9.toShort() -> AnnotationTriggerEvent.FORM_CHANGED
        10.toShort() -> AnnotationTriggerEvent.FIELD_FORMAT
        11.toShort() -> AnnotationTriggerEvent.FORM_VALIDATE
        12.toShort() -> AnnotationTriggerEvent.FORM_CALCULATE
        else -> throw IllegalStateException("Unknown trigger event: $this")
    }
}

/**
 * Writes an action and its sub-actions into builder and returns the offset of the finished Action
 * table. Returns null when the action is null or its kind has no branch below. FlatBuffers cannot
 * nest object construction, so every child is finished before startAction: the sub-action tables,
 * the strings, the typed action table and the sub-actions vector.
 */
@Suppress("ComplexMethod")
internal fun PdfAction?.toFbsActionOffset(builder: FlatBufferBuilder): Int? {
    if (this == null) {
        return null
    }
    val subActions = this.subActions
    // Sub-actions that cannot be written return null and are left out, so the stored vector may be
    // shorter than subActions.
    val fbsSubActions = ArrayList<Int>(subActions.size)
    if (subActions.isNotEmpty()) {
        for (i in subActions.indices) {
            subActions[i].toFbsActionOffset(builder)?.let { subAction ->
                fbsSubActions.add(subAction)
            }
        }
    }
    // Each branch produces the offset of the typed table that becomes the union value of the
    // enclosing Action table.
    val fbsAction = when (this) {
        is com.pspdfkit.annotations.actions.GoToAction -> com.pspdfkit.internal.fbs.GoToAction.createGoToAction(
            builder,
            this.pageIndex.toLong(),
            this.destination.type.toFbsDestinationType(),
            this.destination.left.toFloat(),
            this.destination.top.toFloat(),
            this.destination.width.toFloat(),
            this.destination.height.toFloat(),
            this.destination.zoom.toFloat(),
        )

        is com.pspdfkit.annotations.actions.GoToRemoteAction -> {
            // The path string is created before createGoToRemoteAction because the builder must
            // not be inside a table while a string is written.
            val pdfPathOffset = builder.createString(this.pdfPath)
            com.pspdfkit.internal.fbs.GoToRemoteAction.createGoToRemoteAction(
                builder,
                pdfPathOffset,
                this.pageIndex.toLong(),
                this.destination.type.toFbsDestinationType(),
                this.destination.left.toFloat(),
                this.destination.top.toFloat(),
                this.destination.width.toFloat(),
                this.destination.height.toFloat(),
                this.destination.zoom.toFloat(),
            )
        }
        is com.pspdfkit.annotations.actions.GoToEmbeddedAction -> {
            // The target is written as 0 for a new window and 1 otherwise.
            val isNewWindow: Byte = if (this.isNewWindow) 0 else 1
            val pdfPathOffset = builder.createString(this.pdfPath)
            com.pspdfkit.internal.fbs.GoToEmbeddedAction.createGoToEmbeddedAction(
                builder,
                isNewWindow,
                pdfPathOffset,
                this.pageIndex.toLong(),
                this.destination.type.toFbsDestinationType(),
                this.destination.left.toFloat(),
                this.destination.top.toFloat(),
                this.destination.width.toFloat(),
                this.destination.height.toFloat(),
                this.destination.zoom.toFloat(),
                0.toByte(),
            )
        }

        is UriAction -> {
            val uriOffset = builder.createString(this.uri)
            com.pspdfkit.internal.fbs.URIAction.createURIAction(
                builder,
                uriOffset,
            )
        }

        is com.pspdfkit.annotations.actions.LaunchAction -> {
            val fileSpecOffset = builder.createString(this.path)
            com.pspdfkit.internal.fbs.LaunchAction.createLaunchAction(
                builder,
                fileSpecOffset,
            )
        }
        is com.pspdfkit.annotations.actions.NamedAction -> {
            // The named action type is stored as a string, obtained from the shared converter that
            // toAction reverses.
            val fbsNamedActionType = NamedActionFlatbufferConverters.namedActionTypeToPdfNamedActionType(this.namedActionType)
            val fbsNamedActionTypeOffset = builder.createString(fbsNamedActionType)
            com.pspdfkit.internal.fbs.NamedAction.createNamedAction(
                builder,
                fbsNamedActionTypeOffset,
                0.toShort(),
            )
        }
        is com.pspdfkit.annotations.actions.JavaScriptAction -> {
            val javascriptOffset = builder.createString(this.script)
            com.pspdfkit.internal.fbs.JavaScriptAction.createJavaScriptAction(
                builder,
                javascriptOffset,
            )
        }

        is com.pspdfkit.annotations.actions.HideAction -> toFbsActionOffset(builder, this)
        is com.pspdfkit.annotations.actions.ResetFormAction -> toFbsActionOffset(builder, this)
        is com.pspdfkit.annotations.actions.SubmitFormAction -> toFbsActionOffset(builder, this)
        else -> {
            // Any other kind ends here. The error is logged, and the function returns null before
            // any Action table is started, so the builder holds no half-open table.
            val actionTypeName = this.type.name
            PdfLog.e(LOG_TAG, "Unsupported action type for writing to flatbuffers: $actionTypeName")
            return null
        }
    }

    // Created even when fbsSubActions is empty, so every written action carries a sub-actions
    // vector, possibly of length zero.
    val fbsSubActionsOffset = com.pspdfkit.internal.fbs.Action.createSubActionsVector(builder, fbsSubActions.toIntArray())
    com.pspdfkit.internal.fbs.Action.startAction(builder)
    // The type code and the union value must agree, since toAction picks the table class from this
    // code.
    val fbsActionType = this.type.toFbsActionType()
    com.pspdfkit.internal.fbs.Action.addType(builder, fbsActionType)
    com.pspdfkit.internal.fbs.Action.addAction(builder, fbsAction)
    com.pspdfkit.internal.fbs.Action.addSubActions(builder, fbsSubActionsOffset)
    return com.pspdfkit.internal.fbs.Action.endAction(builder)
}

/**
 * Maps each public action type to its stored code, the inverse of the codes matched in toAction;
 * for example, NAMED becomes 10. Any type not listed throws IllegalStateException.
 */
private fun com.pspdfkit.annotations.actions.ActionType.toFbsActionType(): Short {
    return when (this) {
        com.pspdfkit.annotations.actions.ActionType.GOTO -> 1.toShort()
        com.pspdfkit.annotations.actions.ActionType.GOTO_REMOTE -> 2.toShort()
        com.pspdfkit.annotations.actions.ActionType.GOTO_EMBEDDED -> 3.toShort()
        com.pspdfkit.annotations.actions.ActionType.LAUNCH -> 4.toShort()
        com.pspdfkit.annotations.actions.ActionType.URI -> 6.toShort()
        com.pspdfkit.annotations.actions.ActionType.HIDE -> 9.toShort()
        com.pspdfkit.annotations.actions.ActionType.NAMED -> 10.toShort()
        com.pspdfkit.annotations.actions.ActionType.SUBMIT_FORM -> 11.toShort()
        com.pspdfkit.annotations.actions.ActionType.RESET_FORM -> 12.toShort()
        com.pspdfkit.annotations.actions.ActionType.RENDITION -> 16.toShort()
        com.pspdfkit.annotations.actions.ActionType.RICH_MEDIA_EXECUTE -> 19.toShort()
        com.pspdfkit.annotations.actions.ActionType.IMPORT_DATA -> 13.toShort()
        com.pspdfkit.annotations.actions.ActionType.JAVASCRIPT -> 14.toShort()
        else -> throw IllegalStateException("Unknown action type: $name")
    }
}

/**
 * Writes all trigger-to-action entries as AnnotationAction tables and returns the offset of the
 * vector for the annotation's properties. Returns null for a null or empty map. It also returns
 * null when no entry could be written, so an empty vector is never stored.
 */
internal fun AdditionalActions?.toFbsAnnotationActionsOffset(builder: FlatBufferBuilder): Int? {
    if (this != null && !isEmpty()) {
        val actions = ArrayList<Int>()
        for ((triggerEvent, action) in this) {
            // Built before startAnnotationAction, since the action table must be finished before
            // its parent table is opened.
            val actionOffset = action.toFbsActionOffset(builder)
            if (actionOffset == null) {
                PdfLog.e(LOG_TAG, "Unsupported action type for writing to flatbuffers: " + action.type.name)
                continue
            }
            // The trigger and action fields are added between start and end. The offset returned
            // by endAnnotationAction is collected for the vector in the same order as the map's
            // iteration.
            AnnotationAction.startAnnotationAction(builder)
            AnnotationAction.addTriggerEvent(builder, triggerEvent.toFbsTriggerEvent())
            AnnotationAction.addAction(builder, actionOffset)
            val endAnnotationAction = AnnotationAction.endAnnotationAction(builder)
            actions.add(endAnnotationAction)
        }

        if (!actions.isEmpty()) {
            return AnnotationProperties.createAdditionalActionsVector(builder, actions.toIntArray())
        }
    }
    return null
}

/**
 * Maps each destination kind to its stored code; for example, FitWidth becomes 2. Any enum value
 * not listed throws IllegalStateException.
 */
private fun DestinationType.toFbsDestinationType(): Short {
    return when (this) {
        DestinationType.FitPage -> 0.toShort()
        DestinationType.OriginAndZoom -> 1.toShort()
        DestinationType.FitWidth -> 2.toShort()
        DestinationType.FitHeight -> 3.toShort()
        DestinationType.FitRectangle -> 4.toShort()
        DestinationType.FitPageBoundingBox -> 5.toShort()
        DestinationType.FitPageBoundingBoxWidth -> 6.toShort()
        DestinationType.FitPageBoundingBoxHeight -> 7.toShort()
        else -> throw IllegalStateException("Unknown destination type: $this")
    }
}

/**
 * Maps each trigger event to its stored code, the exact inverse of toAnnotationTriggerEvent; for
 * example, MOUSE_UP becomes 3.
 */
private fun AnnotationTriggerEvent.toFbsTriggerEvent(): Short {
    return when (this) {
        AnnotationTriggerEvent.CURSOR_ENTERS -> 0.toShort()
        AnnotationTriggerEvent.CURSOR_EXITS -> 1.toShort()
        AnnotationTriggerEvent.MOUSE_DOWN -> 2.toShort()
        AnnotationTriggerEvent.MOUSE_UP -> 3.toShort()
        AnnotationTriggerEvent.RECEIVE_FOCUS -> 4.toShort()
        AnnotationTriggerEvent.LOOSE_FOCUS -> 5.toShort()
        AnnotationTriggerEvent.PAGE_OPENED -> 6.toShort()
        AnnotationTriggerEvent.PAGE_CLOSED -> 7.toShort()
        AnnotationTriggerEvent.PAGE_VISIBLE -> 8.toShort()
        AnnotationTriggerEvent.FORM_CHANGED -> 9.toShort()
        AnnotationTriggerEvent.FIELD_FORMAT -> 10.toShort()
        AnnotationTriggerEvent.FORM_VALIDATE -> 11.toShort()
        AnnotationTriggerEvent.FORM_CALCULATE -> 12.toShort()
        else -> throw IllegalStateException("Unknown trigger event: $this")
    }
}

/**
 * Reads the action union into obj and returns it with an unchecked cast. The caller must pass an
 * instance of the table class that matches type(), as every branch of toAction does.
 */
internal fun <T : Table> Action.typeSafeAction(obj: T): T {
    val table = this.action(obj)
    @Suppress("UNCHECKED_CAST")
    return table as T
}
