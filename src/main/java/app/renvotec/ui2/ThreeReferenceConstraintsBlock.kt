/*
 * Constraint block that places a composable between reference0's end and reference1's start, 2 dp
 * below reference2's bottom, at its own wrapped width.
 */
package app.renvotec.ui2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ThreeReferenceConstraintsBlock(
    private val reference0: ConstrainedLayoutReference,
    private val reference1: ConstrainedLayoutReference,
    private val reference2: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(reference0.end)
        scope.end.linkTo(reference1.start)
        // Anchoring the top to reference2 stacks this item under that sibling instead of under the
        // parent's top.
        scope.top.linkTo(reference2.bottom, margin = 2.dp)
        scope.width = Dimension.wrapContent
    }
}
