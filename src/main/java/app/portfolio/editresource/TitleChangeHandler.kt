package app.portfolio.editresource

import portfolio.editResource.ObservableText

/**
 * Handler that updates the text content of a website link item when text changes.
 *
 * @param item ObservableText representing the text field.
 */
class TitleChangeHandler(private val item: ObservableText) : (String) -> Unit {
    /**
     * Writes every keystroke straight into the item, which is what TemplateTextField reads back as
     * its value.
     */
    override fun invoke(text: String) {
        item.text = text
    }
}
