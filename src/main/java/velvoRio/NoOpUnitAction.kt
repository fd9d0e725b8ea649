/*
 * Singleton no-argument action whose invoke has no effect.
 */
package velvoRio

private object NoOpUnitAction : () -> Unit {
    override fun invoke() {
        //Intentionally empty
    }
}
