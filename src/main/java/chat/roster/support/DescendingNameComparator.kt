package chat.roster.support

// Orders items by the selected value, largest first.
class DescendingNameComparator<T>(val selector: (T) -> Comparable<*>?) : Comparator<T> {

	/**
	 * Arguments are swapped so larger values come first; null sorts last.
	 */
	override fun compare(t: T, y: T): Int {
		return compareValues(selector(y), selector(t))
	}
}
