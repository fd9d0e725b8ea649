package co.quarira.mobilemanagebac.activities

/** No-op callback used when moving to a position  */
internal object TLMoveToPositionCallback : (String) -> Unit {

    /** Ignores the given value */
    override fun invoke(it: String) {
    }
}
