/*
 * Yields the view itself, then, for a ViewGroup, every descendant in depth-first order, each
 * parent before its children.
 */
package ui.viewtree

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

suspend fun SequenceScope<View>.allViews(view: View) {
    yield(view)
    if (view is ViewGroup) yieldAll(RecursiveIterator(ViewGroupChildIterator(view), ViewGroupIteratorFactory))
}
