/*
 * Fills a lazy list with one entry per item, without keys, so entries are identified by their
 * position. ListItemRow draws each entry and ListItemAccessor gives its content type; an empty
 * list adds no entries.
 */
package app.dialog.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.fragment.inject.ComposeDialogFragment

internal class LazyListContent(
    private val items: List<Any?>,
    private val content: @Composable (Any?, ComposeDialogFragment) -> Unit,
    private val dialog: ComposeDialogFragment,
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        lazyListScope: LazyListScope,
    ) {
        val count = items.size
        lazyListScope.items(
            count = count,
            key = null,
            itemContent = ListItemRow(items, content, dialog, items),
            contentType = ListItemAccessor(items),
        )
    }
}
