package app.functions

// No-op action.
object ReturnUnit: Function0<Unit> {
    /**
     * Does nothing and returns Unit, so it can fill any no-argument callback slot.
     */
    override fun invoke() {}
}
