/*
 * Calls onClick only when the tapped offset lies inside a "TERMS" annotation.
 */
package login.ui

import androidx.compose.ui.text.AnnotatedString

class TermsAnnotationClickHandler(
    private val annotations: AnnotatedString,
    private val onClick: () -> Unit
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // The range offset..offset returns the annotations that cover that one character. Only the
        // first one is checked.
        val spans = annotations.getStringAnnotations("TERMS", offset, offset)
        if (spans.firstOrNull()?.item == "KEY_ANNOTATION_TERMS") {
            onClick()
        }
    }
}
