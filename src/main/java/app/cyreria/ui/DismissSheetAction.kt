/*
 * Wraps one call on the given sheet object as a no-argument function.
 */
package app.cyreria.ui

/** `{ sheet.p(false) }` */
class DismissSheetAction(private val sheet: p1.g_2) : () -> Unit {
    override fun invoke() {
        sheet.p(false)
    }
}
