package app.ui.components

import co.quarira.mobilemanagebac.R
import y0.Composer

object SectionSpacerKt {
    @JvmStatic
    fun SectionSpacer(composer: Composer, changed: Int) {
        val spacerComposer = composer.i(-1817856380)
        // With changed 0 there are no inputs to compare, so the spacer is skipped whenever the
        // composer allows it.
        if (changed == 0 && spacerComposer.j()) {
            spacerComposer.D()
        } else {
            qw.a_2.d(
                androidx.compose.foundation.layout.g_2.i(
                    androidx.compose.ui.e_2.a_2.b, 0.0f,
                    qw.a_2.v(R.dimen.padding_between_sections, spacerComposer), 0.0f, 0.0f, 13
                ),
                spacerComposer
            )
        }
        val scope = spacerComposer.Z()
        if (scope != null) {
            // Restart passes changed with bit 1 set, marking the call as forced.
            scope.d = { restartComposer: Composer, _: Int ->
                SectionSpacer(restartComposer, h00.b_2.i(changed or 1))
            }
        }
    }
}
