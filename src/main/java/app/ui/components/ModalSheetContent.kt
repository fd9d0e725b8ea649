/*
 * Returns a ColumnScope lambda that wraps the given content in PaddedSection, instead of composing
 * it directly.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun ModalSheetContent(content: @Composable ColumnScope.() -> Unit): @Composable ColumnScope.() -> Unit {
   return {
       PaddedSection(content)
   }
}
