/*
 * Holds the shared trailing list item for filter lists, which adds only a section spacer.
 */
package app.filter2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.SectionSpacer

object FilterDefaults {
    val filterHeaderContent: @Composable LazyItemScope.() -> Unit = {
        SectionSpacer()
    }
}
