/*
 * Returns the Boolean half of an Int and Boolean pair, such as one produced by PairParser.
 */
package app.mapping

object PairBooleanExtractor : (Pair<Int, Boolean>) -> Boolean {
    override fun invoke(value: Pair<Int, Boolean>): Boolean {
        return value.second
    }
}
