/*
 * Slot lambda drawing text via labelText; changed is ORed with 1 before use.
 */
package app.ui.components

import y0.Composer

class LabelContent(
    val text: String,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        labelText(h00.b_2.i(changed or 1), composer, text)
    }
}
