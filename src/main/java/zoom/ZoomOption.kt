/*
 * Pairs a numeric code with display text. ZoomOption(1, "On") prints as On.
 */
package zoom

data class ZoomOption(val code: Int, val value: String) {

    override fun toString(): String {
        return value
    }
}
