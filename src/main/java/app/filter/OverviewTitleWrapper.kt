/*
 * Stores a title and a changed value so SectionTitle can be composed later; incoming recompose
 * flags are ignored.
 */
package app.filter

import androidx.compose.runtime.Composer

internal class OverviewTitleWrapper(
    private val title: String,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, recomposeFlags: Int) {
        SectionTitle(h00.b_2.i(changed or 1), composer, title)
    }
}
