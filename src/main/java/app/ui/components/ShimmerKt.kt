package app.ui.components

import y0.Composer

object ShimmerKt {
    @JvmStatic
    fun shimmerBrush(showShimmer: Boolean, composer: Composer): r1.l0_2 {
        composer.u(301655552)
        val brush: r1.l0_2
        if (showShimmer) {
            val baseColor = r1.w_2.c
            // The brighter 0.5 alpha stop in the middle forms the moving highlight between four
            // dim stops.
            val shimmerColors = qw.a_2.L(
                r1.w_2(r1.w_2.b(baseColor, 0.2f)),
                r1.w_2(r1.w_2.b(baseColor, 0.2f)),
                r1.w_2(r1.w_2.b(baseColor, 0.5f)),
                r1.w_2(r1.w_2.b(baseColor, 0.2f)),
                r1.w_2(r1.w_2.b(baseColor, 0.2f)),
            )
            // The offset runs from 0 to 2500 over 1200 ms and repeats, moving the highlight across
            // the area.
            val translateAnim = y.o0_2.a(
                y.o0_2.c(0, composer, "shimmer"), 2500.0f,
                y.l_2.a(y.l_2.d(1200, 0, null, 6), 1, 4), "shimmer", composer, 28728, 0
            )
            // The gradient runs diagonally from the left edge to the animated offset
            val start = androidx.lifecycle.f1_2.b(0.0f, (translateAnim.value as Number).toFloat())
            val end = androidx.lifecycle.f1_2.b(
                (translateAnim.value as Number).toFloat(),
                (translateAnim.value as Number).toFloat()
            )
            brush = r1.l0_2(shimmerColors, null, start, end, 0)
        } else {
            val transparent = r1.w_2.k
            brush = r1.l0_2(qw.a_2.L(r1.w_2(transparent), r1.w_2(transparent)), null, 0L, 0L, 0)
        }
        composer.J()
        return brush
    }
}
