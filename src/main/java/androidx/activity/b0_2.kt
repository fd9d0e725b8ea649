/*
 * Provides the geometry and node walks for 2-D directional focus search, plus a label mapper, a
 * back-press helper and a collector host. e tests overlap across the search axis, j tests whether
 * a rect lies further along it, d compares two candidates by that beam, and k scores distance; g
 * combines them to pick one candidate. f and m gather focus targets under a node, h searches from
 * a corner of the node's own rect, and m, i and n call each other, with n choosing the path from
 * the focus state ordinal.
 */
package androidx.activity

import androidx.compose.ui.focus.FocusTargetNode
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import collection.MutableVector
import collectors.Collector
import collectors.CollectorHost
import com.google.android.gms.internal.measurement.ca_2
import focus.BeyondBounds
import focus.BeyondBoundsSearch
import focus.FocusStateImpl
import focus.FocusTraversal
import geometry.Rect
import kotlin.math.abs
import kotlin.math.max
import nodes.DelegatableNode
import nodes.DelegatableNodes
import nodes.DelegatingNode
import resources.ResourceDefaults
import resources.ResourceHolder

class b0_2 : CollectorHost, ResourceHolder {

    /**
     * Returns ca_2.c.a().I() converted to Int and boxed as Any.
     */
    override fun a(): Any {
        val defaults = ResourceDefaults.values
        return ca_2.c.a().I().toInt()
    }

    override fun b(collector: Collector) {
    }

    companion object {
        @JvmField
        val b = b0_2()

        @JvmField
        val c = b0_2()

        @JvmStatic
        fun y_2.c(owner: androidx.lifecycle.b0_2?, onBackPressed: Function1<Any?, Any?>) {
            val callback = a0_2(true, onBackPressed)
            if (owner != null) {
                this.a(owner, callback)
            } else {
                this.b(callback)
            }
        }

        @JvmStatic
        fun d(source: Rect, rect1: Rect, rect2: Rect, direction: Int): Boolean {
            if (!e(direction, rect2, source) && e(direction, rect1, source)) {
                var start = rect2.top
                var end = rect2.bottom
                val rect2Left = rect2.left
                val rect2Right = rect2.right
                val sourceBottom = source.bottom
                val sourceTop = source.top
                val sourceRight = source.right
                val sourceLeft = source.left
                val rect2Beyond: Boolean
                // rect2Beyond is true when rect2 lies wholly past source's leading edge, e.g. for
                // 5 when source's top is at or beyond rect2's bottom.
                if (direction == 3) {
                    rect2Beyond = sourceLeft >= rect2Right
                } else if (direction == 4) {
                    rect2Beyond = sourceRight <= rect2Left
                } else if (direction == 5) {
                    rect2Beyond = sourceTop >= end
                } else {
                    check(direction == 6) { "This function should only be used for 2-D focus search" }
                    rect2Beyond = sourceBottom <= start
                }
                // For directions 5 and 6 rect1 must also be closer than rect2's far edge.
                if (rect2Beyond && direction != 3 && direction != 4) {
                    val to: Float
                    val from: Float
                    if (direction == 3) {
                        to = rect1.right
                        from = sourceLeft
                    } else if (direction == 4) {
                        from = rect1.left
                        to = sourceRight
                    } else if (direction == 5) {
                        to = rect1.bottom
                        from = sourceTop
                    } else {
                        check(direction == 6) { "This function should only be used for 2-D focus search" }
                        from = rect1.top
                        to = sourceBottom
                    }
                    // The gap runs from source's leading edge to rect1's near edge and is clamped
                    // to 0 when they overlap or touch.
                    val gap = max(0.0f, from - to)
                    if (direction == 3) {
                        end = sourceLeft
                        start = rect2Left
                    } else if (direction == 4) {
                        end = rect2Right
                        start = sourceRight
                    } else if (direction == 5) {
                        end = sourceTop
                    } else {
                        check(direction == 6) { "This function should only be used for 2-D focus search" }
                        start = sourceBottom
                    }
                    // end - start is the distance from source's leading edge to rect2's far edge;
                    // max(1, ...) keeps that bound at least 1, and rect1 loses unless its gap is
                    // strictly smaller.
                    if (!(gap < max(1.0f, end - start))) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * For 3 and 4 the y ranges must overlap, for 5 and 6 the x ranges. The comparisons are
         * strict, so rects that only share an edge fail: y 0..10 against y 10..20 gives false.
         */
        @JvmStatic
        fun e(direction: Int, rect: Rect, other: Rect): Boolean {
            if (direction == 3 || direction == 4) {
                val otherTop = other.top
                if (!(rect.bottom > otherTop) || !(rect.top < other.bottom)) {
                    return false
                }
            } else {
                check(direction == 5 || direction == 6) { "This function should only be used for 2-D focus search" }
                val otherLeft = other.left
                if (!(rect.right > otherLeft) || !(rect.left < other.right)) {
                    return false
                }
            }
            return true
        }

        /**
         * Adds the focus targets under node to result in a depth-first walk on an explicit stack.
         * Targets whose t is set and whose layout node is not deactivated are added when R1().a_6
         * holds; otherwise f recurses into them, so their own targets are added instead. Targets
         * that fail t or the deactivation test are skipped along with their subtrees.
         */
        @JvmStatic
        fun f(node: DelegatableNode, result: MutableVector<FocusTargetNode>) {
            check(node.getNode().t) { "visitChildren called on an unattached node" }
            val stack = MutableVector<androidx.compose.ui.e_2.c_2>(arrayOfNulls(16))
            val firstChild = node.getNode().i
            if (firstChild == null) {
                DelegatableNodes.addChildren(stack, node.getNode())
            } else {
                stack.add(firstChild)
            }
            while (stack.isNotEmpty()) {
                var current: androidx.compose.ui.e_2.c_2? = stack.removeAt(stack.size - 1)
                // 0x400 is the kind bit of focus target nodes.
                if ((current.e_4 and 0x400) == 0) {
                    // A popped node whose e_4 lacks the bit is not handled itself; only its
                    // children are pushed.
                    DelegatableNodes.addChildren(stack, current)
                    continue
                }
                // The chain through i is followed to the first node whose d has the bit. That node
                // is handled, and the break then ends the chain, so later nodes and the handled
                // node's children are not visited from here.
                while (current != null) {
                    if ((current.d and 0x400) != 0) {
                        var branches: MutableVector<androidx.compose.ui.e_2.c_2>? = null
                        while (current != null) {
                            if (current is FocusTargetNode) {
                                if (current.t && !DelegatableNodes.requireLayoutNode(current).isDeactivated) {
                                    if (current.R1().a_6) {
                                        result.add(current)
                                    } else {
                                        f(current, result)
                                    }
                                }
                            } else if ((current.d and 0x400) != 0 && current is DelegatingNode) {
                                // With exactly one matching delegate the loop continues on it;
                                // with several, all go to branches and are taken one at a time via
                                // DelegatableNodes.pop.
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.d and 0x400) != 0) {
                                        // The first match becomes current; on the second, that
                                        // first match moves into branches and current becomes
                                        // null.
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (branches == null) {
                                                branches = MutableVector(arrayOfNulls(16))
                                            }
                                            if (current != null) {
                                                branches.add(current)
                                                current = null
                                            }
                                            branches.add(delegate)
                                        }
                                    }
                                    delegate = delegate.i
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = DelegatableNodes.pop(branches)
                        }
                        break
                    }
                    current = current.i
                }
            }
        }

        /**
         * Returns null when no candidate can take focus and also passes j.
         */
        @JvmStatic
        fun g(candidates: MutableVector<FocusTargetNode>, focusedRect: Rect, direction: Int): FocusTargetNode? {
            // The starting best rect is the focused rect moved by its own size plus one.
            var bestRect: Rect
            // The translation puts the start just behind focusedRect, so j rejects it and the
            // first candidate in the direction takes over. Example, direction 3: (0,0,10,10) gives
            // (11,0,21,10); j(3) is false because both 10 > 21 and 0 >= 21 fail.
            if (direction == 3) {
                bestRect = focusedRect.translate(focusedRect.right - focusedRect.left + 1, 0.0f)
            } else if (direction == 4) {
                bestRect = focusedRect.translate(-(focusedRect.right - focusedRect.left + 1), 0.0f)
            } else if (direction == 5) {
                bestRect = focusedRect.translate(0.0f, focusedRect.bottom - focusedRect.top + 1)
            } else {
                check(direction == 6) { "This function should only be used for 2-D focus search" }
                bestRect = focusedRect.translate(0.0f, -(focusedRect.bottom - focusedRect.top + 1))
            }
            val size = candidates.size
            var best: FocusTargetNode? = null
            if (size > 0) {
                val content = candidates.content
                var index = 0
                do {
                    val candidate = content[index] as FocusTargetNode
                    if (FocusTraversal.canTakeFocus(candidate)) {
                        val candidateRect = FocusTraversal.focusRect(candidate)
                        // The candidate replaces best when j accepts it and one of these holds:
                        // best fails j, d favours the candidate, or d does not favour best and the
                        // candidate's k score is strictly lower. On equal scores the earlier
                        // candidate stays.
                        if (!(!j(direction, candidateRect, focusedRect) ||
                                    j(direction, bestRect, focusedRect) &&
                                    !d(focusedRect, candidateRect, bestRect, direction) &&
                                    (d(focusedRect, bestRect, candidateRect, direction) ||
                                            k(direction, focusedRect, candidateRect) >= k(direction, focusedRect, bestRect)))
                        ) {
                            best = candidate
                            bestRect = candidateRect
                        }
                    }
                } while (++index < size)
            }
            return best
        }

        /**
         * With no targets it returns false. With one, that target goes to onFound with no
         * direction check. Otherwise g picks from a zero-size start rect, and the result is
         * onFound's answer, or false when g finds nothing.
         */
        @JvmStatic
        fun h(node: FocusTargetNode, direction: Int, onFound: (FocusTargetNode) -> Boolean): Boolean {
            val targets = MutableVector<FocusTargetNode>(arrayOfNulls(16))
            f(node, targets)
            val size = targets.size
            if (size <= 1) {
                val only = if (targets.isEmpty()) null else targets.content[0]
                return if (only != null) onFound.invoke(only) else false
            }
            // Direction 7 is searched as 4; the search starts from a zero-size rect at a corner.
            var searchDirection = direction
            if (searchDirection == 7) {
                searchDirection = 4
            }
            val initialRect: Rect
            // Starts at the top-left for 4 and 6 and the bottom-right for 3 and 5, so targets
            // inside node's rect can pass j. Example: rect (0,0,100,100) with direction 7 becomes
            // 4 and starts at (0,0,0,0); a child at (10,10,40,40) passes, since 0 <= 10 and 0 <
            // 40.
            if (searchDirection == 4 || searchDirection == 6) {
                val focusRect = FocusTraversal.focusRect(node)
                val left = focusRect.left
                val top = focusRect.top
                initialRect = Rect(left, top, left, top)
            } else {
                check(searchDirection == 3 || searchDirection == 5) { "This function should only be used for 2-D focus search" }
                val focusRect = FocusTraversal.focusRect(node)
                val right = focusRect.right
                val bottom = focusRect.bottom
                initialRect = Rect(right, bottom, right, bottom)
            }
            val best = g(targets, initialRect, searchDirection)
            return if (best != null) onFound.invoke(best) else false
        }

        /**
         * BeyondBounds.searchBeyondBounds is asked only when m finds nothing inside node, and a
         * null answer counts as false.
         */
        @JvmStatic
        fun i(direction: Int, node: FocusTargetNode, rect: Rect, onFound: (FocusTargetNode) -> Boolean): Boolean {
            if (m(direction, node, rect, onFound)) {
                return true
            }
            val found = BeyondBounds.searchBeyondBounds(node, direction, BeyondBoundsSearch(direction, node, rect, onFound))
            return found ?: false
        }

        /**
         * For 3, rect's left must be strictly less than source's left and its right less than
         * source's right (or at most source's left), so partial overlap passes. Example: source x
         * 50..100 with rect x 0..60 gives true, but rect x 0..100 gives false. The other
         * directions mirror this on their own edges.
         */
        @JvmStatic
        fun j(direction: Int, rect: Rect, source: Rect): Boolean {
            val left = rect.left
            val right = rect.right
            if (direction == 3) {
                val sourceRight = source.right
                val sourceLeft = source.left
                if ((sourceRight > right || sourceLeft >= right) && sourceLeft > left) {
                    return true
                }
            } else if (direction == 4) {
                val sourceLeft = source.left
                val sourceRight = source.right
                if ((sourceLeft < left || sourceRight <= left) && sourceRight < right) {
                    return true
                }
            } else {
                val top = rect.top
                val bottom = rect.bottom
                if (direction == 5) {
                    val sourceBottom = source.bottom
                    val sourceTop = source.top
                    if ((sourceBottom > bottom || sourceTop >= bottom) && sourceTop > top) {
                        return true
                    }
                } else {
                    check(direction == 6) { "This function should only be used for 2-D focus search" }
                    val sourceTop = source.top
                    val sourceBottom = source.bottom
                    if ((sourceTop < top || sourceBottom <= top) && sourceBottom < bottom) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Score is minor² + 13·major². major is the clamped gap from source's leading edge to the
         * candidate's near edge; minor is the offset between the centers across the axis. Both are
         * truncated to Long, so gaps under 1 count as 0. Example, direction 3: source
         * (100,0,200,20) and candidate (40,30,80,50) give major 20, minor 40 - 10 = 30, score 900
         * + 5200 = 6100.
         */
        @JvmStatic
        fun k(direction: Int, source: Rect, candidate: Rect): Long {
            var start = candidate.top
            var end = candidate.bottom
            val candidateLeft = candidate.left
            val candidateRight = candidate.right
            val from: Float
            val to: Float
            if (direction == 3) {
                from = source.left
                to = candidateRight
            } else if (direction == 4) {
                to = source.right
                from = candidateLeft
            } else if (direction == 5) {
                from = source.top
                to = end
            } else {
                check(direction == 6) { "This function should only be used for 2-D focus search" }
                to = source.bottom
                from = start
            }
            val majorDistance = abs(max(0.0f, from - to)).toLong()
            val divisor: Float
            val sourceCenter: Float
            if (direction == 3 || direction == 4) {
                val sourceBottom = source.bottom
                val sourceTop = source.top
                divisor = 2f
                sourceCenter = (sourceBottom - sourceTop) / divisor + sourceTop
            } else {
                check(direction == 5 || direction == 6) { "This function should only be used for 2-D focus search" }
                val sourceRight = source.right
                val sourceLeft = source.left
                divisor = 2f
                sourceCenter = (sourceRight - sourceLeft) / divisor + sourceLeft
                // start and end switch to the candidate's x span only after the branch above has
                // read them as y edges for 5 and 6.
                end = candidateRight
                start = candidateLeft
            }
            val minorDistance = abs(sourceCenter - ((end - start) / divisor + start)).toLong()
            // The gap along the search direction weighs 13 times more than the center offset.
            return minorDistance * minorDistance + 13 * majorDistance * majorDistance
        }

        /**
         * Keeps input order. A null list gives an empty list, null items are dropped, and a null
         * style leaves the three color fields null.
         */
        @JvmStatic
        fun l(labelResponses: List<LabelsItemResponse?>?): List<LabelItemEntity> {
            val labels: List<LabelItemEntity>
            if (labelResponses != null) {
                val entities = ArrayList<LabelItemEntity>()
                labels = entities
                for (responseItem in labelResponses) {
                    if (responseItem != null) {
                        val labelItemEntity = LabelItemEntity(
                            title = responseItem.title,
                            progress = responseItem.progress,
                            image = responseItem.image,
                            color = responseItem.style?.color,
                            fillColor = responseItem.style?.fillColor,
                            textColor = responseItem.style?.textColor
                        )
                        entities.add(labelItemEntity)
                    }
                }
            } else {
                labels = emptyList()
            }
            return labels
        }

        /**
         * Gathers the targets under node.b_4 whose t is set, without descending into them. It then
         * repeatedly takes the best from rect via g: a target with R1().a_6 set goes to onFound,
         * and onFound's answer is returned. Any other target is searched inside through i, and if
         * that fails it is removed before the next pick.
         */
        @JvmStatic
        fun m(direction: Int, node: FocusTargetNode, rect: Rect, onFound: (FocusTargetNode) -> Boolean): Boolean {
            val targets = MutableVector<FocusTargetNode>(arrayOfNulls(16))
            val self = node.b_4
            check(self.t) { "visitChildren called on an unattached node" }
            val stack = MutableVector<androidx.compose.ui.e_2.c_2>(arrayOfNulls(16))
            val firstChild = self.i
            if (firstChild == null) {
                DelegatableNodes.addChildren(stack, self)
            } else {
                stack.add(firstChild)
            }
            while (stack.isNotEmpty()) {
                var current: androidx.compose.ui.e_2.c_2? = stack.removeAt(stack.size - 1)
                if ((current.e_4 and 0x400) == 0) {
                    DelegatableNodes.addChildren(stack, current)
                    continue
                }
                while (current != null) {
                    if ((current.d and 0x400) != 0) {
                        var branches: MutableVector<androidx.compose.ui.e_2.c_2>? = null
                        while (current != null) {
                            if (current is FocusTargetNode) {
                                // Unlike f, there is no deactivation test or recursion here;
                                // nested targets are reached later through i.
                                if (current.t) {
                                    targets.add(current)
                                }
                            } else if ((current.d and 0x400) != 0 && current is DelegatingNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.d and 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (branches == null) {
                                                branches = MutableVector(arrayOfNulls(16))
                                            }
                                            if (current != null) {
                                                branches.add(current)
                                                current = null
                                            }
                                            branches.add(delegate)
                                        }
                                    }
                                    delegate = delegate.i
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = DelegatableNodes.pop(branches)
                        }
                        break
                    }
                    current = current.i
                }
            }
            while (targets.isNotEmpty()) {
                // g finds nothing once no remaining target lies in direction, which ends the
                // search even with targets left.
                val best = g(targets, rect, direction) ?: return false
                if (best.R1().a_6) {
                    return onFound.invoke(best)
                }
                if (i(direction, best, rect, onFound)) {
                    return true
                }
                // Removing best makes the next g call pick the runner-up, and each target is tried
                // at most once.
                targets.remove(best)
            }
            return false
        }

        /**
         * Ordinals other than 0 to 3 throw NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun n(direction: Int, node: FocusTargetNode, rect: Rect?, onFound: androidx.compose.ui.focus.b_2.a): Boolean? {
            // Focus state ordinal 1 is ActiveParent; 0 and 2 search the children directly.
            val ordinal = node.S1().ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    val activeChild = FocusTraversal.activeChild(node)
                        ?: throw IllegalStateException("ActiveParent must have a focusedChild")
                    val childOrdinal = activeChild.S1().ordinal
                    if (childOrdinal != 0) {
                        if (childOrdinal == 1) {
                            // When the active child is itself an active parent, n recurses into
                            // it. A true or null answer passes up unchanged; only false falls back
                            // to searching node's own targets.
                            val result = n(direction, activeChild, rect, onFound)
                            if (result != false) {
                                return result
                            }
                            // Without a rect, the search starts from the focus rect of the focused
                            // node found under activeChild.
                            var searchRect = rect
                            if (searchRect == null) {
                                check(activeChild.S1() == FocusStateImpl.ActiveParent) {
                                    "Searching for active node in inactive hierarchy"
                                }
                                val focused = FocusTraversal.findFocusedNode(activeChild)
                                    ?: throw IllegalStateException("ActiveParent must have a focusedChild")
                                searchRect = FocusTraversal.focusRect(focused)
                            }
                            return i(direction, node, searchRect, onFound)
                        }
                        // An active child with ordinal 3 throws IllegalStateException.
                        if (childOrdinal != 2) {
                            if (childOrdinal != 3) {
                                throw NoWhenBranchMatchedException()
                            }
                            throw IllegalStateException("ActiveParent must have a focusedChild")
                        }
                    }
                    // Reached for child ordinal 0 or 2; node's targets are searched from rect, or
                    // from the active child's focus rect when rect is null.
                    return i(direction, node, rect ?: FocusTraversal.focusRect(activeChild), onFound)
                }
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Ordinal 3: node itself goes to onFound when R1().a_6 holds. Otherwise its
                    // targets are searched from a corner via h when rect is null, or from rect via
                    // m.
                    return if (node.R1().a_6) {
                        onFound.invoke(node)
                    } else if (rect == null) {
                        h(node, direction, onFound)
                    } else {
                        m(direction, node, rect, onFound)
                    }
                }
            }
            return h(node, direction, onFound)
        }
    }
}
