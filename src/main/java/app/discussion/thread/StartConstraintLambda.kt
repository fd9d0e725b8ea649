/*
 * Constraint block that pins an element to its parent's start, end and top, showing it only when
 * start alignment is requested and marking it gone otherwise.
 */
package app.discussion.thread

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

internal class StartConstraintLambda(
    private val startAligned: Boolean,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            visibility = if (startAligned) Visibility.Visible else Visibility.Gone
        }
    }
}
