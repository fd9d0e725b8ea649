package chat.roster.support

// Orders items by the selected value, largest first.
class DescendingPreviewComparator<T>(val selector: (T) -> Comparable<*>?) : Comparator<T> {

	/**
	 * Arguments are swapped so later values come first; rooms without a value sort last.
	 */
	override fun compare(t: T, y: T): Int {
		return compareValues(selector(y), selector(t))
	}
}
