/*
 * Stateless empty callback object, usable wherever a no-argument function is required.
 */
package co.quarira.mobilemanagebac.rentenix.ui

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
