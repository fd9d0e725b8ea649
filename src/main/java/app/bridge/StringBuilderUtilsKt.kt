/*
 * Holds top-level helpers: StringBuilder append chains, a descriptor factory, and conversions
 * between the codes 1–3 and the names IB_CLASS, GROUP and USER.
 */
package app.bridge

import com.google.gson.internal.o_2
import kotlin.jvm.internal.f0_2
import kotlin.jvm.internal.r_2

fun StringBuilder.appendFloatAndChar(value: Float, char: Char): String = run {
    append(value)
    append(char)
    toString()
}

/**
 * This never returns normally: after the joined text goes to o_2.I, it always throws
 * NullPointerException.
 */
fun appendAndThrow(sb: StringBuilder, string: String, type: String) {
    sb.append(string)
    sb.append(type)
    o_2.I(sb.toString())
    throw NullPointerException()
}

fun createDescriptor(
    klass: Class<*>,
    descriptor: String,
    name: String,
    accessFlags: Int,
    scope: f0_2
): r_2 = r_2(klass, descriptor, name, accessFlags).also {
    scope.javaClass
}

/**
 * The list is appended through its string form, and a null report appends the text "null".
 */
fun StringBuilder.appendList(text: String, tail: String, report: List<Any?>?, reportTail: String) {
    append(text)
    append(tail)
    append(report)
    append(reportTail)
}

/**
 * A null name throws NullPointerException and an unknown name throws IllegalArgumentException; for
 * example, "GROUP" maps to 2.
 */
fun fromConstantName(name: String?): Int = when (name) {
    null -> throw NullPointerException("Name is null")
    "IB_CLASS" -> 1
    "GROUP" -> 2
    "USER" -> 3
    else -> throw IllegalArgumentException("No enum constant co.quarira.mobilemanagebac.chat.data.entity.ChatRoom.OwnerType.$name")
}

/**
 * Codes outside 1–3 throw here, whereas toNullableConstantName returns text instead.
 */
fun Int.toConstantName() = when (this) {
    1 -> "IB_CLASS"
    2 -> "GROUP"
    3 -> "USER"
    else -> throw NullPointerException()
}

/**
 * For an unknown code this returns the four-letter string "null", not a null reference.
 */
fun Int.toNullableConstantName() = when (this) {
    1 -> "IB_CLASS"
    2 -> "GROUP"
    3 -> "USER"
    else -> "null"
}

/**
 * Gives mixed-case labels for the same codes, so 1 becomes "IbClass", and any other code throws
 * NullPointerException.
 */
fun Int.labelOf() = when (this) {
    1 -> "IbClass"
    2 -> "Group"
    3 -> "User"
    else -> throw NullPointerException()
}
