/*
 * Holds an integer message type and an optional event, and treats two messages as equal when both
 * fields match; AmplitudeTracker.track builds these with type 1.
 */
package app.analytics2

import com.pspdfkit.document.b_2
import enums.EnumOrdinals
import events.BaseEvent

class WriteQueueMessage(
    val type: Int,
    val event: BaseEvent?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WriteQueueMessage) return false
        return if (type != other.type) false else event == other.event
    }

    override fun hashCode(): Int {
        // The hash is seeded from EnumOrdinals.ordinal(type) rather than the raw type, but equal
        // messages share a type, so they still hash alike; a null event contributes 0.
        var result: Int = EnumOrdinals.ordinal(type)
        result = 31 * result + (event?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WriteQueueMessage(type=" + b_2.e(type) + ", event=" + event + ")"
    }
}
