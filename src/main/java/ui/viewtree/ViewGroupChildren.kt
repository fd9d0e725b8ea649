/*
 * A Sequence of a ViewGroup's direct children; every iteration starts a fresh iterator.
 */
package ui.viewtree

import android.view.View
import android.view.ViewGroup

class ViewGroupChildren(private val vg: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = ViewGroupChildIterator(vg)
}
