/*
 * Merges HTML into a page template at its `<content/>` marker, records the HTML as the last
 * content and emits the merged page on the view model's replayed content flow.
 */
package rte.viewer.viewmodel

import java.util.regex.Pattern

class ContentTemplateCollector(
    private val insertedHtml: String,
    private val viewModel: RteViewerViewModel
) {
    suspend operator fun invoke(content: String?) {
        if (content.isNullOrEmpty()) return

        // Put the inserted HTML in place of the first <content/> marker
        val pattern = Pattern.compile("<content\\s*/>")
        val splits = pattern.toRegex().split(content)
        val tempBuilder = splits.toMutableList()
        // With no marker the split gives one piece, so the template is emitted unchanged; any
        // later markers are dropped by the join.
        if (tempBuilder.size > 1) {
            tempBuilder.add(1, insertedHtml)
        }
        val newText = tempBuilder.joinToString("")
        viewModel.lastContent = insertedHtml
        viewModel.contentFlowRef.emit(newText)
    }
}
