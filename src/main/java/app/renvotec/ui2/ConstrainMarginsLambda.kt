package app.renvotec.ui2

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

private class ConstrainMarginsLambda(
    private val startOffset: Dp,
    private val topOffset: Dp
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(p1: ConstrainScope) {
        // Привязка к родителю по вертикальной и горизонтальной якорной линии с отступами
        val parent = p1.parent
        // Offsets apply to the links on the parent's anchors; zero offsets leave the element flush
        // with them.
        p1.e.linkTo(parent.c, startOffset)
        p1.d.linkTo(parent.b, topOffset)
    }
}
