package timetables.week.ui

// Content type selector that assigns no content type to any item.
internal object NullSelectorLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // Returning null puts all items in one shared content type.
        return null
    }
}
