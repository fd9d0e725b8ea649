/*
 * Constraint block that places a composable after `reference` and before `other`, 11 dp below the
 * parent's top.
 */
package app.renvotec.ui2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ReferenceConstraintsBlock(
    private val reference: ConstrainedLayoutReference,
    private val other: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(reference.end)
        scope.end.linkTo(other.start)
        scope.top.linkTo(scope.parent.top, margin = 11.dp)
        // With both horizontal edges linked, wrapContent keeps the content's own width and centers
        // it in the gap instead of stretching it to fill the gap.
        scope.width = Dimension.wrapContent
    }
}
