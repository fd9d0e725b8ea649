package termfilter

import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

// Content type of each list item; every item has no content type.
internal class LazyItemKeyLookup(private val items: List<TermItem>) : Function1<Int, Any?> {
    /**
     * The lookup still indexes the list, so an out-of-range index throws before null is returned.
     */
    public override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
