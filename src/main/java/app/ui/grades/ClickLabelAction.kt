/*
 * Tap handler for one tag that passes the tag's plain text to the item's onItemClick, if set.
 */
package app.ui.grades

import androidx.compose.ui.text.AnnotatedString

class ClickLabelAction(private val item: ContentItem.LabelsItem, private val label: AnnotatedString) : () -> Unit {
    override fun invoke() {
        item.onItemClick?.invoke(label.text)
    }
}
