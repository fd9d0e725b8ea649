/*
 * Parses "int,boolean" text into a pair, e.g. "12,true" gives (12, true). Anything after a second
 * comma is ignored. A missing or unparsable part, including "TRUE" or " true", gives null.
 */
package app.mapping

object PairParser : (String) -> Pair<Int, Boolean>? {
    override fun invoke(value: String): Pair<Int, Boolean>? {
        val parts = value.split(",")
        val first = parts.getOrNull(0)?.toIntOrNull()
        val second = when (parts.getOrNull(1)) {
            "true" -> true
            "false" -> false
            else -> null
        }
        return if (first != null && second != null) {
            Pair(first, second)
        } else null
    }
}
