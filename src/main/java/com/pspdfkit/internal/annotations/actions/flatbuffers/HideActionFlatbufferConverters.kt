/*
 * Converts hide actions between the public HideAction and its flatbuffer table. Reading maps each
 * annotation-reference entry to an internal reference that holds its field name, object number and
 * generation number. It also keeps the hide flag and the caller's action list. Writing builds one
 * reference table per entry, then the vector and then the hide table, so every child offset exists
 * before its parent.
 */
package com.pspdfkit.internal.annotations.actions.flatbuffers

import com.pspdfkit.annotations.actions.Action
import com.pspdfkit.annotations.actions.ActionAccessors
import com.pspdfkit.annotations.actions.HideAction
import com.pspdfkit.internal.annotations.actions.AnnotationReference
import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder

@JvmSynthetic
fun toAction(action: com.pspdfkit.internal.fbs.HideAction, actionList: List<Action>?): HideAction {
    val annotationReferences = ArrayList<AnnotationReference>(action.annotationReferenceLength())
    for (i in 0 until action.annotationReferenceLength()) {
        annotationReferences.add(action.annotationReference(i).toAnnotationReference())
    }
    return ActionAccessors.createHideAction(annotationReferences, action.hide(), actionList)
}

private fun com.pspdfkit.internal.fbs.AnnotationReference.toAnnotationReference(): AnnotationReference =
    AnnotationReference(fieldName(), objectNumber(), genNumber())

@JvmSynthetic
fun toFbsActionOffset(builder: FlatBufferBuilder, action: HideAction): Int {
    val annotationReferences = ActionAccessors.getAnnotationReferences(action)
    val offsets = IntArray(annotationReferences.size)
    var index = 0
    for (reference in annotationReferences) {
        // A null field name becomes offset 0, which the flatbuffer builder treats as the field
        // being absent, so reading it back gives null again.
        val fieldNameOffset = reference.fieldName?.let { builder.createString(it) } ?: 0
        // The last numeric slot is always written as 0; object and generation numbers are copied
        // as they are.
        offsets[index++] = com.pspdfkit.internal.fbs.AnnotationReference
            .createAnnotationReference(
                builder, fieldNameOffset, reference.objectNumber,
                reference.generationNumber, 0,
            )
    }

    // The vector keeps the order of the accessor's list, so a round trip keeps the order of the
    // references.
    val annotationReferencesOffset = com.pspdfkit.internal.fbs.HideAction.createAnnotationReferenceVector(builder, offsets)
    return com.pspdfkit.internal.fbs.HideAction.createHideAction(builder, annotationReferencesOffset, action.shouldHide())
}
