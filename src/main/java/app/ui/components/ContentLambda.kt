package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Restart lambda that runs [PaddedSection] again with its original content and flags. */
class ContentLambda(
    val content: @Composable ColumnScope.() -> Unit,
    val flags: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming changed value is ignored. The stored flags with bit 1 set are passed on, so the
     * restart recomposes with the original content.
     */
    override fun invoke(composer: Composer, changed: Int) {
        PaddedSection(content, composer, updateChangedFlags(flags or 1))
    }
}
