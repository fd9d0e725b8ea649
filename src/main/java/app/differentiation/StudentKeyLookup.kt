package app.differentiation

// Content type of each list row; every row shares the same (null) type
class StudentKeyLookup(private val students: List<Any?>) : (Int) -> Any? {
    /**
     * Indexing still throws for an out-of-range index even though the result is always null.
     */
    override fun invoke(index: Int): Any? {
        students[index]
        return null
    }
}
