/*
 * Supplies two lazy-list item contents that each add an 8 dp full-width gap. They are separate
 * values with identical bodies.
 */
package chatMembers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

object SpacerItemHolder {

    val spacerItemOne: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(8.dp))
    }
    val spacerItemTwo: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(8.dp))
    }
}
