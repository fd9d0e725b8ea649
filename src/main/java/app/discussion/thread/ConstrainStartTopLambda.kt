/*
 * Pins an element to the parent's top-start corner, offset by the given start and top distances,
 * and leaves its end and bottom unconstrained.
 */
package app.discussion.thread

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class ConstrainStartTopLambda(private val startGuideline: Dp, private val topGuideline: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start, startGuideline)
            top.linkTo(parent.top, topGuideline)
        }
    }
}
