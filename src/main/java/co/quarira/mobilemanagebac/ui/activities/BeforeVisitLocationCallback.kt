/*
 * Boolean callback whose invoke does nothing with the showCachedSnapshot flag.
 */
package co.quarira.mobilemanagebac.ui.activities

internal object BeforeVisitLocationCallback : (Boolean) -> Unit {

    override fun invoke(showCachedSnapshot: Boolean) {

    }
}
