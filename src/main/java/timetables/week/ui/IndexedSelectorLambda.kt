package timetables.week.ui

// Maps a list index to the value the selector gives for the item at that index.
internal class IndexedSelectorLambda(
    private val selector: (Any?) -> Any?,
    private val list: List<Any?>,
) : (
    Int
) -> Any? {
    override fun invoke(index: Int): Any? {
        // Index must be valid for list; an out-of-range index throws.
        val item = list[index]
        return selector(item)
    }
}
