/*
 * Visit completion callback that ignores its Boolean result, for callers needing none.
 */
package co.quarira.mobilemanagebac.ui.activities

internal object VisitNoOpCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) { }
}
