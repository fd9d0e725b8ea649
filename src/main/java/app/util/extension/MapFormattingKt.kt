/*
 * Renders a header map as one line per capitalized key followed by its values joined with "; ", so
 * {"accept": ["a", "b"]} gives "Accept a; b".
 */
package app.util.extension

fun Map<String, List<String>>.headersToString(): String {
    return buildString {
        this@headersToString.entries.forEachIndexed { index, header ->
            append(header.key.capitalize())
            append(" ")
            header.value.forEachIndexed { i, value ->
                append(value)
                if (i < header.value.size - 1) {
                    append("; ")
                }
            }
            // No newline follows the last entry.
            if (index < this@headersToString.entries.size - 1) {
                append("\n")
            }
        }
    }
}
