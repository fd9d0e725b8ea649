package app.audio

import java.util.Locale

/**
 * Formats audio playing and recording times given in milliseconds as minutes and seconds, for
 * example 75000 as "01:15" and a range as "01:15 / 03:00".
 */
class AudioTimeFormatter {

    fun formatTime(timeMs: Int): String {
        // Negative times count as zero. Integer division drops the milliseconds, so 75999 gives 75
        // seconds.
        val totalSeconds = timeMs.coerceAtLeast(0) / 1000
        // Locale.US keeps ASCII digits on every device. Minutes are not capped, so 3600000 ms
        // gives "60:00".
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    fun formatTimeRange(currentMs: Int, totalMs: Int): String =
        "${formatTime(currentMs)} / ${formatTime(totalMs)}"
}
