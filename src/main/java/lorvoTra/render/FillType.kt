package lorvoTra.render

/**
 * How a bar is filled: the chart's fill codes 1 (solid), 2 (striped) and 3 (the transparent
 * spacer between groups).
 */
enum class FillType(val code: Int) {
    /**
     * Matching uses these codes, not ordinals, so entries can be reordered if the codes stay. A
     * null or unknown code gives null.
     */
    FULL(1),
    STRIPED(2),
    NONE(3),
}

/**
 * The fill type of this fill code, or null for a code that names none.
 */
fun Int?.toFillType(): FillType? = FillType.entries.firstOrNull { it.code == this }
