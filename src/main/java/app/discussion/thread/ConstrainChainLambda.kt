/*
 * Places an element below the body text and above the mentions row. It is indented 12dp from the
 * parent start and sits 4dp below the body.
 */
package app.discussion.thread

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainChainLambda(private val bodyTextRef: ConstrainedLayoutReference, private val mentionsRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start, 12.dp)
            end.linkTo(parent.end, 0.dp)
            top.linkTo(bodyTextRef.bottom, 4.dp)
            bottom.linkTo(mentionsRef.top, 0.dp)
            // preferredWrapContent sizes it to its content but lets it shrink to fit between its
            // start and end links.
            width = Dimension.preferredWrapContent
        }
    }
}
