/*
 * Constraint block that pins a composable 8 dp inside the parent's end edge and centers it
 * vertically between the parent's top and bottom.
 */
package app.renvotec.ui2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopConstraintsBlock : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, margin = 8.dp)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
