/*
 * Gives RecursiveIterator a child iterator for each ViewGroup, and null for any other view, which
 * marks it as a leaf.
 */
package ui.viewtree

import android.view.View
import android.view.ViewGroup

object ViewGroupIteratorFactory : (View) -> Iterator<View>? {
    override fun invoke(view: View): Iterator<View>? {
        val vg = view as? ViewGroup ?: return null
        return ViewGroupChildIterator(vg)
    }
}
