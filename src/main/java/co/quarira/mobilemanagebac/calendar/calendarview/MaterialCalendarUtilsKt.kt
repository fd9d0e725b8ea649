@file:JvmName("MaterialCalendarUtilsKt")

package co.quarira.mobilemanagebac.calendar.calendarview

// Parses "#RGB" or "#RRGGBB" into an opaque color, falling back to the default blue.
internal fun String?.parseColor() = when {
    // A null color falls back to the default blue instead of failing.
    this == null -> "4B8FFA".toLong(16)

    // "#abc" expands to "#aabbcc" before the leading character is dropped.
    this.length == 4 -> {
        ("${this[0]}" + "${this[1]}".repeat(2) + "${this[2]}".repeat(2) + "${this[3]}".repeat(2)).substring(
            1
        ).toLong(16)
    }

    this.length == 7 -> {
        this.substring(1).toLong(16)
    }
    else -> "4B8FFA".toLong(16)
}.or(0x00000000ff000000L).toInt()
