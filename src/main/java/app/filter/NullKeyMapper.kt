package app.filter

// Gives every list item the same (null) content type.
internal object NullKeyMapper : Function1<Any?, Any?> {
    /**
     * The item is ignored, so all rows share one content type for reuse.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
