/*
 * Converts reset-form and submit-form actions between the public action objects and their
 * flatbuffer tables, in both directions. Reading walks the table's field-reference vector, keeps
 * each non-null field name, decodes the flag bits and hands the caller's action list on to the new
 * action. Writing creates each field-name string and its reference table before the vector and the
 * enclosing table, because the builder needs child offsets before it can build the parent.
 * Submit-form flags use one shared bit mapping for both encoding and decoding.
 */
package com.pspdfkit.internal.annotations.actions.flatbuffers

import com.pspdfkit.annotations.actions.Action
import com.pspdfkit.annotations.actions.ResetFormAction as MutableResetFormAction
import com.pspdfkit.annotations.actions.SubmitFormAction as MutableSubmitFormAction
import com.pspdfkit.annotations.actions.SubmitFormAction.SubmitFormActionFlag
import com.pspdfkit.internal.fbs.AnnotationReference
import com.pspdfkit.internal.fbs.ResetFormAction
import com.pspdfkit.internal.fbs.SubmitFormAction
import com.pspdfkit.internal.utilities.StringUtils
import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import java.util.EnumSet

/**
 * Bit position for each submit flag, used in both directions; bits 11 and 12 have no entry, so
 * they are never set when encoding and are dropped when decoding.
 */
private val SUBMIT_FORM_ACTION_FLAGS_MAPPING: Map<SubmitFormActionFlag, Long> =
    hashMapOf(
        SubmitFormActionFlag.INCLUDE_EXCLUDE to (1L shl 0),
        SubmitFormActionFlag.INCLUDE_NO_VALUE_FIELDS to (1L shl 1),
        SubmitFormActionFlag.EXPORT_FORMAT to (1L shl 2),
        SubmitFormActionFlag.GET_METHOD to (1L shl 3),
        SubmitFormActionFlag.SUBMIT_COORDINATES to (1L shl 4),
        SubmitFormActionFlag.XFDF to (1L shl 5),
        SubmitFormActionFlag.INCLUDE_APPEND_SAVES to (1L shl 6),
        SubmitFormActionFlag.INCLUDE_ANNOTATIONS to (1L shl 7),
        SubmitFormActionFlag.SUBMIT_PDF to (1L shl 8),
        SubmitFormActionFlag.CANONICAL_FORMAT to (1L shl 9),
        SubmitFormActionFlag.EXCLUDE_NON_USER_ANNOTATIONS to (1L shl 10),
        SubmitFormActionFlag.EMBED_FORM to (1L shl 13),
    )

@JvmSynthetic
fun toAction(resetFormAction: ResetFormAction, actionList: List<Action>?): Action {
    val fieldNames = ArrayList<String>(resetFormAction.fieldsLength())
    for (i in 0 until resetFormAction.fieldsLength()) {
        // References without a field name are skipped, so the list can be shorter than the vector.
        resetFormAction.fields(i).fieldName()?.let { fieldNames.add(it) }
    }
    // Only bit 0 is read, so flags of 0b101 give true and all other bits are ignored.
    val shouldExcludeFormFields = resetFormAction.flags() and (1L shl 0) != 0L
    return MutableResetFormAction(fieldNames, shouldExcludeFormFields, actionList)
}

@JvmSynthetic
fun toFbsActionOffset(builder: FlatBufferBuilder, action: MutableResetFormAction): Int {
    val fieldsOffsets = IntArray(action.fieldNames.size)
    var index = 0
    for (fieldName in action.fieldNames) {
        val fieldNameOffset = builder.createString(fieldName)
        fieldsOffsets[index] =
            AnnotationReference.createAnnotationReference(builder, fieldNameOffset, 0, 0, 0)
        index += 1
    }
    // The vector keeps the order of fieldNames and must be created after every reference table it
    // points to.
    val fieldVectorOffset = ResetFormAction.createFieldsVector(builder, fieldsOffsets)
    return ResetFormAction.createResetFormAction(
        builder, fieldVectorOffset,
        (if (action.shouldExcludeFormFields()) 1 shl 0 else 0).toLong(),
    )
}

/**
 * ORs together the mapped bit of each flag, and a flag with no mapping adds 0; for example
 * {GET_METHOD, XFDF} gives 8 or 32 = 40.
 */
private fun EnumSet<SubmitFormActionFlag>.toFbsSubmitFormActionFlags(): Long =
    if (isEmpty()) {
        0
    } else {
        this.fold(0L) { total, flag -> total or (SUBMIT_FORM_ACTION_FLAGS_MAPPING[flag] ?: 0L) }
    }

fun Long.toSubmitFormActionFlagsEnumSet(): EnumSet<SubmitFormActionFlag> {
    val resultFlagsSet = EnumSet.noneOf(SubmitFormActionFlag::class.java)
    for (flagEntry in SUBMIT_FORM_ACTION_FLAGS_MAPPING) {
        // Each mapped bit is tested separately, so 40 yields GET_METHOD and XFDF, and bits with no
        // mapping yield nothing.
        if (flagEntry.value and this != 0L) {
            resultFlagsSet += flagEntry.key
        }
    }
    return resultFlagsSet
}

@JvmSynthetic
fun toAction(submitFormAction: com.pspdfkit.internal.fbs.SubmitFormAction, actionList: List<Action>?): Action {
    val fieldNames = ArrayList<String>(submitFormAction.fieldsLength())
    for (i in 0 until submitFormAction.fieldsLength()) {
        // Entries whose field name is null are dropped, as in the reset-form reader.
        submitFormAction.fields(i).fieldName()?.let { fieldNames.add(it) }
    }
    return MutableSubmitFormAction(
        StringUtils.valueOrEmpty(submitFormAction.uri()),
        fieldNames,
        submitFormAction.flags().toSubmitFormActionFlagsEnumSet(),
        actionList,
    )
}

@JvmSynthetic
fun toFbsActionOffset(builder: FlatBufferBuilder, action: MutableSubmitFormAction): Int {
    val fieldsOffsets = IntArray(action.fieldNames.size)
    var index = 0
    for (fieldName in action.fieldNames) {
        val fieldNameOffset = builder.createString(fieldName)
        fieldsOffsets[index] =
            AnnotationReference.createAnnotationReference(builder, fieldNameOffset, 0, 0, 0)
        index += 1
    }
    // The uri string and the fields vector must both exist before the submit table is started,
    // since a table cannot be built while other objects are still being created.
    val uriOffset = builder.createString(action.uri)
    val fieldsVector = SubmitFormAction.createFieldsVector(builder, fieldsOffsets)

    return SubmitFormAction.createSubmitFormAction(builder, uriOffset, fieldsVector, action.flags.toFbsSubmitFormActionFlags())
}
