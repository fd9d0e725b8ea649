/*
 * Constraint block that pins a composable to the parent's start edge and centers it vertically
 * between the parent's top and bottom, with content-sized height.
 */
package app.renvotec.ui2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object CenterConstraintsBlock : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.height = Dimension.wrapContent
    }
}
