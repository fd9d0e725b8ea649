/*
 * Walks a ViewGroup's children by index. remove steps the index back, so the child that shifts
 * into that slot is not skipped.
 */
package ui.viewtree

import android.view.View
import android.view.ViewGroup

class ViewGroupChildIterator(private val vg: ViewGroup) : MutableIterator<View> {
    private var index = 0
    override fun hasNext() = index < vg.childCount
    override fun next(): View = vg.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    override fun remove() { vg.removeViewAt(--index) }
}
