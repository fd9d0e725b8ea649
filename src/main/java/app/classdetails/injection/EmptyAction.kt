/*
 * Callable that does nothing, usable wherever a () -> Unit fits.
 */
package app.classdetails.injection

internal data object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
