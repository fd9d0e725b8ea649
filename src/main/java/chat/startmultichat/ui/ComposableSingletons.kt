/*
 * Holds three prebuilt composable lazy-list item bodies as shared static fields, so each use
 * reuses the same lambda instance instead of allocating a new one.
 */
package chat.startmultichat.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.components.AlignedBox


object ComposableSingletons {
    /**
     * Draws a full-width blank gap 8 dp high. lambda-3 draws the identical gap.
     */
    @JvmField
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(8.dp))
    }

    /**
     * Emits AlignedBox with all of its default arguments.
     */
    @JvmField
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        AlignedBox()
    }

    @JvmField
    val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(8.dp))
    }
}
